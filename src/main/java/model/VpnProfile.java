/*
 * A mutable record pairing a profile's config text with its name and credentials.
 */
package model;

/** A saved OpenVPN profile. */
public class VpnProfile {
    public String name;
    public String config;
    public String username;
    public String password;
}
