/*
 * Extends ResourceProvider with getDimensionPixelSize, which takes a dimension resource id.
 */
package resources;

import app.resources.ResourceProvider;

/**
 * The resource lookups that the catalog reads through Dependencies, plus pixel sizes.
 */
public interface AppResourceProvider extends ResourceProvider {
    int getDimensionPixelSize(int id);
}
