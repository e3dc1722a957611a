/*
 * Everything runs from main, in order. Each main AAR is unzipped once into target/aars/x/<name>,
 * and a .done marker skips it on later runs. Its jars are copied into the class folder, its res/
 * is rewritten to res-aapt, and its manifest package is kept for --extra-packages. attrShim then
 * packs the android: attributes that framework-res lacks into attr-shim.apk, which the final aapt
 * call takes as a second -I. That call writes the R sources and resources.ap_, and the properties
 * file written last points Robolectric at them.
 */
import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step of the Maven build (run by exec-maven-plugin, see pom.xml): Maven leaves AARs off
 * the class path and has no Android resource step, so this unpacks each AAR's classes into
 * target/classes (test-only AARs into target/test-aar-classes), rewrites a copy of each AAR's
 * res/ into syntax that Debian's aapt (v1) reads, and runs aapt over the app's and the
 * libraries' resources: it generates the R classes and the resource apk that Robolectric loads
 * through com/android/tools/test_config.properties.
 *
 * Arguments: project dir, build dir, framework-res.apk, android-all jar.
 */
public class AndroidBuild {
    /**
     * This package is removed from --extra-packages because aapt already generates its R class
     * from the manifest given with -M.
     */
    static final String APP_PACKAGE = "net.tivoraplayer.app";
    /** Consumers before the libraries they build on: aapt takes the first -S that defines a resource. */
    static final List<String> RES_ORDER = List.of("material", "media3-ui", "appcompat", "appcompat-resources",
            "fragment", "activity", "recyclerview", "core");

    /**
     * The order of the steps matters: the AAR loop fills resDirs and packages, attrShim scans
     * resDirs, and the final aapt call needs both the shim apk and the collected lists.
     */
    public static void main(String[] args) throws Exception {
        Path project = Paths.get(args[0]), target = Paths.get(args[1]);
        String frameworkRes = args[2], androidAll = args[3];
        // AARs are read from target/aars/main and target/aars/test; a missing folder counts as
        // none.
        Path work = target.resolve("aars");
        Path classes = target.resolve("classes");
        Files.createDirectories(classes);
        List<Path> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        List<Path> aars = list(work.resolve("main"));
        // Libraries named in RES_ORDER come first, in that order, and all others follow
        // alphabetically; this becomes the -S order. For example material-1.9.0.aar ranks 0 and
        // core-1.10.0.aar ranks 7.
        aars.sort(Comparator.comparingInt(AndroidBuild::resRank).thenComparing(Path::toString));
        for (Path aar : aars) {
            Path out = work.resolve("x").resolve(name(aar));
            // The marker is written only after unzip, class copy and rewrite have all succeeded,
            // so an AAR that failed midway is redone. An AAR replaced under the same file name is
            // not reprocessed, and emptying target/classes alone does not bring its classes back.
            if (!Files.exists(out.resolve(".done"))) {
                unzip(aar, out);
                extractClasses(out, classes);
                rewriteRes(out.resolve("res"), out.resolve("res-aapt"));
                Files.writeString(out.resolve(".done"), "");
            }
            // A res-aapt folder exists only when the AAR had resource files, and only then does it
            // become an -S directory.
            if (Files.isDirectory(out.resolve("res-aapt")) && list(out.resolve("res-aapt")).size() > 0) {
                resDirs.add(out.resolve("res-aapt"));
            }
            // The package is added so that aapt also generates an R class in that library's
            // package, where the library's own code looks up its ids.
            if (Files.exists(out.resolve("R.txt")) || Files.isDirectory(out.resolve("res-aapt"))) {
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                if (pkg != null) packages.add(pkg);
            }
        }
        Path testClasses = target.resolve("test-aar-classes");
        Files.createDirectories(testClasses);
        // Test AARs contribute classes only; their resources take no part in the aapt run.
        for (Path aar : list(work.resolve("test"))) {
            Path out = work.resolve("tx").resolve(name(aar));
            if (!Files.exists(out.resolve(".done"))) {
                unzip(aar, out);
                extractClasses(out, testClasses);
                Files.writeString(out.resolve(".done"), "");
            }
        }
        packages.remove(APP_PACKAGE);

        Path appRes = project.resolve("src/main/res");
        Path shim = attrShim(target, frameworkRes, androidAll, appRes, resDirs);
        Path rDir = target.resolve("generated-sources/r");
        // The folder is cleared first so that R sources of libraries no longer present do not
        // linger among the generated sources.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path apk = target.resolve("resources.ap_");
        Path manifest = project.resolve("src/main/AndroidManifest.xml");
        // -m writes R.java into package folders under -J. --auto-add-overlay lets later -S trees
        // add resources the earlier ones lack. --max-res-version 29 leaves out folders qualified
        // for a higher API, such as values-v30, and --no-version-vectors keeps vector drawables
        // unversioned. The app's res is the first -S, so its definitions win.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29", "--no-version-vectors", "-M", manifest.toString(),
                "-I", frameworkRes, "-I", shim.toString(), "-S", appRes.toString()));
        for (Path d : resDirs) {
            cmd.add("-S");
            cmd.add(d.toString());
        }
        // The TreeSet keeps the colon-joined package list sorted, so the command is the same from
        // run to run.
        cmd.addAll(List.of("-J", rDir.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        run(cmd);

        // The paths are written absolute so the tests find the manifest and apk whatever their
        // working directory.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
    }

    /**
     * A trailing version is stripped before the lookup, e.g. appcompat-resources-1.6.1 becomes
     * appcompat-resources (index 3). A suffixed version such as core-1.0.0-rc01 is not stripped,
     * because "-rc01" does not start with a digit, so that AAR ranks last at RES_ORDER.size().
     */
    static int resRank(Path aar) {
        String n = name(aar).replaceAll("-[0-9][^-]*$", "");
        int i = RES_ORDER.indexOf(n);
        return i < 0 ? RES_ORDER.size() : i;
    }

    static String name(Path aar) {
        return aar.getFileName().toString().replaceAll("\\.aar$", "");
    }

    /**
     * A missing folder gives an empty, modifiable list, which main can sort. Entries are sorted by
     * path so that every run handles them in the same order.
     */
    static List<Path> list(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return new ArrayList<>();
        try (Stream<Path> s = Files.list(dir)) {
            return s.sorted().collect(Collectors.toCollection(ArrayList::new));
        }
    }

    static void unzip(Path zip, Path out) throws IOException {
        // Clearing the folder first removes leftovers of an earlier, interrupted unzip.
        deleteTree(out);
        Files.createDirectories(out);
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = out.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves the target folder, such as ../x, are
                // skipped.
                if (!p.startsWith(out)) continue;
                if (e.isDirectory()) {
                    Files.createDirectories(p);
                } else {
                    Files.createDirectories(p.getParent());
                    Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }

    /** classes.jar and libs/*.jar into the class folder; service files are merged. */
    static void extractClasses(Path aar, Path dest) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
        jars.addAll(list(aar.resolve("libs")));
        for (Path jar : jars) {
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    String n = e.getName();
                    if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                    // Manifests and signature files under META-INF are dropped; only service
                    // registrations are kept.
                    if (n.startsWith("META-INF/") && !n.startsWith("META-INF/services/")) continue;
                    Path p = dest.resolve(n);
                    Files.createDirectories(p.getParent());
                    // Service files are appended to, each followed by a newline, so providers
                    // listed by several jars all stay. An AAR extracted again after a failed run
                    // appends its lines a second time.
                    if (n.startsWith("META-INF/services/")) {
                        Files.write(p, in.readAllBytes(), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                        Files.write(p, new byte[]{'\n'}, StandardOpenOption.APPEND);
                    } else {
                        // Other files with the same name are overwritten, so the jar processed
                        // last wins.
                        Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * The first package="..." anywhere in the text is taken, by regex rather than XML parsing. The
     * result is null when the manifest is missing or declares no package.
     */
    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Only matches a macro whose body is plain text; a body containing markup is not matched, so
     * it is neither collected nor removed.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>");
    /**
     * Group 1 is the name attribute and group 2 the value ending in %; both are reused in the
     * <item type="dimen"> replacement.
     */
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen(\\s+name=\"[^\"]+\")\\s*>([^<]*%)</dimen>");
    /**
     * The match is non-greedy and uses DOTALL, so each declare-styleable block is matched on its
     * own, even when it spans several lines.
     */
    static final Pattern STYLEABLE = Pattern.compile("<declare-styleable.*?</declare-styleable>", Pattern.DOTALL);
    /**
     * A format attribute may come before or after the android: name; the replacement keeps only
     * the name.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+(?:format=\"[^\"]*\"\\s+)?(name=\"android:[^\"]+\")(?:\\s+format=\"[^\"]*\")?");

    /** The same resources in aapt v1 syntax: ids as items, macros inlined, % dimens as items. */
    static void rewriteRes(Path res, Path out) throws IOException {
        // With no res folder, no res-aapt folder is made, which main reads as no resources.
        if (!Files.isDirectory(res)) return;
        Map<String, String> macros = new HashMap<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        // Macros are first gathered from every XML file, so a reference resolves even when its
        // macro is defined in another file.
        for (Path f : files) {
            if (f.toString().endsWith(".xml")) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        for (Path f : files) {
            Path o = out.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) {
                Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                continue;
            }
            String s = Files.readString(f);
            s = MACRO.matcher(s).replaceAll("");
            // Up to five passes are made, so a macro whose value names another macro resolves up
            // to five levels deep; references still left after that stay as they are. Only
            // references followed by < or " are replaced, that is, element text and attribute
            // values.
            for (int i = 0; i < 5 && s.contains("@macro/"); i++) {
                for (Map.Entry<String, String> e : macros.entrySet()) {
                    s = s.replace("@macro/" + e.getKey() + "<", e.getValue() + "<")
                            .replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
                }
            }
            // Both <id name="x"/> and an empty <id name="x"></id> become items; an <id> with
            // content is left alone.
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
            s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            s = PERCENT_DIMEN.matcher(s).replaceAll("<item type=\"dimen\"$1>$2</item>");
            // The change applies only inside declare-styleable blocks: <attr name="android:text"
            // format="string"/> becomes <attr name="android:text"/>. quoteReplacement keeps any $
            // or backslash in the block literal.
            Matcher st = STYLEABLE.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (st.find()) {
                st.appendReplacement(sb, Matcher.quoteReplacement(ANDROID_ATTR_FORMAT.matcher(st.group()).replaceAll("<attr $1")));
            }
            st.appendTail(sb);
            s = sb.toString();
            // In layout folders every @id/ becomes @+id/, so aapt declares an id that no values
            // file defines.
            if (o.getParent().getFileName().toString().startsWith("layout")) {
                s = s.replaceAll("=\"@id/", "=\"@+id/");
            }
            Files.writeString(o, s);
        }
    }

    /**
     * Framework attributes newer than framework-res (API 29) that the resources name, declared in
     * a package "android" at their public ids (read from android-all), so aapt links them.
     */
    static Path attrShim(Path target, String frameworkRes, String androidAll, Path appRes, List<Path> resDirs)
            throws Exception {
        Set<String> used = new TreeSet<>();
        // A name is taken from android:attr/x, from name="android:x", from an android:x=
        // attribute, or from ?android:x; whichever group matched holds it.
        Pattern p = Pattern.compile("android:attr/([A-Za-z0-9_]+)|name=\"android:([A-Za-z0-9_]+)\"|\\sandroid:([A-Za-z0-9_]+)=|\\?android:([A-Za-z0-9_]+)");
        List<Path> roots = new ArrayList<>(resDirs);
        roots.add(appRes);
        for (Path r : roots) {
            if (!Files.isDirectory(r)) continue;
            try (Stream<Path> s = Files.walk(r)) {
                for (Path f : s.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = p.matcher(Files.readString(f));
                    while (m.find()) {
                        for (int g = 1; g <= 4; g++) if (m.group(g) != null) used.add(m.group(g));
                    }
                }
            }
        }
        Set<String> known = new HashSet<>();
        Process dump = new ProcessBuilder("aapt", "dump", "resources", frameworkRes).redirectErrorStream(true).start();
        // Each "spec resource 0x... android:attr/name" line of the dump names one attribute that
        // framework-res already defines.
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(dump.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = spec.matcher(line);
                if (m.find()) known.add(m.group(1));
            }
        }
        // The dump is read to its end before waitFor, so a long listing cannot stall on a full
        // pipe.
        dump.waitFor();
        Map<String, Integer> ids = new TreeMap<>();
        // With a null parent, the loader sees only the android-all jar, so android.R$attr comes
        // from that jar and not from the build's own class path.
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            Class<?> attr = Class.forName("android.R$attr", false, cl);
            for (String n : used) {
                // Attributes that framework-res already has are skipped, and names with no R.attr
                // field are ignored, so the shim holds only the newer framework attributes.
                if (known.contains(n)) continue;
                try {
                    ids.put(n, attr.getField(n).getInt(null));
                } catch (NoSuchFieldException e) {
                    // not a framework attribute
                }
            }
        }
        Path dir = target.resolve("attr-shim");
        deleteTree(dir);
        Files.createDirectories(dir.resolve("res/values"));
        // The package is "android", so the shim's attributes resolve as android:x, and public.xml
        // pins each one to its real framework id.
        Files.writeString(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        StringBuilder attrs = new StringBuilder("<resources>\n"), pub = new StringBuilder("<resources>\n");
        // When no attributes are missing, both files are empty <resources>, and the shim is still
        // built and passed to aapt.
        for (Map.Entry<String, Integer> e : ids.entrySet()) {
            attrs.append("  <attr name=\"").append(e.getKey()).append("\"/>\n");
            pub.append("  <public type=\"attr\" name=\"").append(e.getKey())
                    .append("\" id=\"0x").append(Integer.toHexString(e.getValue())).append("\"/>\n");
        }
        Files.writeString(dir.resolve("res/values/attrs.xml"), attrs + "</resources>\n");
        Files.writeString(dir.resolve("res/values/public.xml"), pub + "</resources>\n");
        Path apk = target.resolve("attr-shim.apk");
        // -x builds the shim as a framework-style package rather than an app package, in line with
        // the ids in public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()));
        return apk;
    }

    /**
     * The child's output goes to this console; a non-zero exit stops the build with the whole
     * command line in the message.
     */
    static void run(List<String> cmd) throws Exception {
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        if (pr.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }

    /**
     * Reverse path order deletes every file before its parent folder, since only an empty folder
     * can be deleted; a missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
