package jagtheora.ogg;

import com.jcraft.jogg.Page;

/**
 * Stand-in for the Ogg part of the maker's video library (jagtheora): one Ogg page, filled by
 * OggSyncState.pageOut (JOrbis's com.jcraft.jogg.Page).
 */
public class OggPage {

	final Page page = new Page();

	public int getSerialNumber() {
		return page.serialno();
	}

	/** True for the first page of a logical stream. */
	public boolean isBOS() {
		return page.bos() != 0;
	}

	/** Lets go of the page's bytes. */
	public void b() {
		page.header_base = null;
		page.body_base = null;
	}
}
