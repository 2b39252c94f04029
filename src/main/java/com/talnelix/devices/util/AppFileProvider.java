/*
 * Subclasses FileProvider without adding any behaviour, giving the app its own provider class.
 */
package com.talnelix.devices.util;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider{
}
