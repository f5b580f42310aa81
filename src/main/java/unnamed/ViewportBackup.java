package unnamed;

/**
 * client.zoomPrimary as it stood before ArchiveLoader's viewport override changed it; the
 * override's end puts it back. ArchiveLoader keeps the other saved values itself.
 */
class ViewportBackup {
	static short savedZoomPrimary;
}
