package com.obbeLio.AndroidApp;

import androidx.core.content.FileProvider;

/**
 * Inherits all of FileProvider's behaviour unchanged; it only supplies a distinct class name.
 */
public class fileprovider extends FileProvider{
}
