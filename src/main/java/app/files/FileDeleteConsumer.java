/*
 * Deletes each file passed in with Files.delete and counts every call in a shared counter; when a
 * deletion fails, the exception goes to the error factory with the current count, and the result
 * is stored in a shared list.
 */
package app.files;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import java.util.function.BiFunction;

import java.nio.file.Files;

import tasks.FileTask;

/**
 * Deletes files and collects deletion errors.
 * Each error is wrapped together with the index of the file before being stored in the errors list.
 */
public final class FileDeleteConsumer implements Consumer<File> {

    public final FileTask context;
    public final AtomicReference<List<IOException>> errors;
    public final BiFunction<Integer, IOException, IOException> errorFactory;
    public final AtomicInteger counter;

    public FileDeleteConsumer(
            FileTask context,
            AtomicReference<List<IOException>> errors,
            BiFunction<Integer, IOException, IOException> errorFactory,
            AtomicInteger counter
    ) {
        this.context = context;
        this.errors = errors;
        this.errorFactory = errorFactory;
        this.counter = counter;
    }

    @Override
    public final void accept(File file) {
        try {
            Files.delete(file.toPath());
        } catch (IOException e) {
            // The list is created only on the first failure, so it stays null if every deletion
            // succeeds.
            if (errors.get() == null) {
                errors.set(new ArrayList<>());
            }
            // The counter is read before it is incremented, so starting from 0 the third file
            // passed gets index 2.
            errors.get().add(errorFactory.apply(counter.get(), e));
        }
        counter.incrementAndGet();
    }
}
