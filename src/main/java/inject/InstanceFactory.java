/*
 * Holds one fixed instance, null until assigned.
 */
package inject;

// A provider of one fixed instance.
public final class InstanceFactory {
    public Object instance;
}
