/*
 * Exposes one compile-time int constant through an abstract holder class.
 */
package app.resources;

public abstract class ResourceIds
{
    public static final int resourceId = 0x7f060016;
}
