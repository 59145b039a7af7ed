/*
 * Empty subclass of the AndroidX FileProvider that adds no behaviour of its own.
 */
package com.obbeLio.AndroidApp.Fileprovider;

import androidx.core.content.FileProvider;

public class fileprovider extends FileProvider {

}
