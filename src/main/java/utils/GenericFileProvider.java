/*
 * Empty FileProvider subclass that inherits all its behaviour unchanged.
 */
package utils;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
