package com.obbeLio.AndroidApp.actiVitys.jxjiaoyu.Class;

/**
 * The camera's preview or picture sizes, grouped by aspect ratio. CameraPreview only creates its
 * two maps and never fills or reads them.
 */
public class SizeMap {
}
