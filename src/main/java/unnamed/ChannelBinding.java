/*
 * Chooses one ShaderProgram child as pending and, while the binding is active, pushes that
 * program's vertex and pixel shaders to the shared GraphicsManager host. The selection methods
 * supports, accepts, canAccept and isVisible each record the child, look up its child index, and
 * bind it on the host only if active is already true. The start methods layoutChildren, onStart,
 * onResize and onDispose need a program to be selected first, then bind it and set active. reset
 * and onClose zero both buffers and clear the material on texture slots 1 and 0. The readiness
 * checks compare host.currentShader with pending by reference.
 */
package unnamed;

public final class ChannelBinding extends Lookup {

	/**
	 * Holds the program from the last successful selection call. It is null until one succeeds,
	 * and every start method throws ActiveSession while it is null.
	 */
	ShaderProgram pending;
	final GraphicsManager host;
	/**
	 * True from a start method until reset or onClose. While it is true a new selection is applied
	 * to the host at once; otherwise it only waits in pending until the next start.
	 */
	boolean active;

	@Override
	TypedDescriptor createWidget(VersionFlags flags) {
		// Each of the six descriptor factories here (createWidget, createLabel, createView,
		// createSprite, createIcon, createButton) builds a DualLocationTable tied to this binding.
		return new DualLocationTable(this, flags);
	}

	ChannelBinding(GraphicsManager host, Definition2 settings) {
		super(host, settings);
		this.host = host;
		// The binding starts inactive, so selections made before the first start call only set
		// pending.
		active = false;
	}

	@Override
	TypedDescriptor createLabel(VersionFlags flags) {
		return new DualLocationTable(this, flags);
	}

	@Override
	AbstractRenderer2 createPanel(GraphicsContext gfx, Definition3 cfg) {
		// The cast requires the context to be a GraphicsManager; any other GraphicsContext throws
		// ClassCastException. The same holds for buildChild, createSlot and createChild.
		return new ShaderProgram((GraphicsManager) gfx, this, cfg);
	}

	@Override
	public void layoutChildren() {
		// Throwing here stops a null program from being bound, so a selection method must have
		// succeeded before any start call.
		if (pending == null) {
			throw new ActiveSession();
		}
		host.setVertexBuffer(pending.vertexShader);
		host.setPixelBuffer(pending.pixelShader);
		// currentShader is set to the pending object itself. That is what makes isLoaded, isReady
		// and isActive return true afterwards.
		host.currentShader = pending;
		active = true;
	}

	@Override
	public void reset() {
		host.setVertexBuffer(0L);
		host.setPixelBuffer(0L);
		active = false;
		host.currentShader = null;
		// Slot 1 is selected and cleared first, then slot 0, so both slots lose their material and
		// slot 0 is left as the selected slot.
		host.setTextureSlot4(1);
		host.setMaterial2(null);
		host.setTextureSlot4(0);
		host.setMaterial2(null);
	}

	@Override
	public boolean isLoaded() {
		// This is a reference comparison, true only for that exact object. If nothing was ever
		// selected and reset has run, both sides are null and it is also true.
		return host.currentShader == pending;
	}

	@Override
	public void onStart() {
		if (pending == null) {
			throw new ActiveSession();
		}
		host.setVertexBuffer(pending.vertexShader);
		host.setPixelBuffer(pending.pixelShader);
		host.currentShader = pending;
		active = true;
	}

	@Override
	public void onResize() {
		if (pending == null) {
			throw new ActiveSession();
		}
		host.setVertexBuffer(pending.vertexShader);
		host.setPixelBuffer(pending.pixelShader);
		host.currentShader = pending;
		active = true;
	}

	@Override
	public void onDispose() {
		if (pending == null) {
			throw new ActiveSession();
		}
		host.setVertexBuffer(pending.vertexShader);
		host.setPixelBuffer(pending.pixelShader);
		host.currentShader = pending;
		active = true;
	}

	@Override
	AbstractRenderer2 buildChild(GraphicsContext gfx, Definition3 cfg) {
		return new ShaderProgram((GraphicsManager) gfx, this, cfg);
	}

	@Override
	public boolean isReady() {
		return host.currentShader == pending;
	}

	@Override
	TypedDescriptor createView(VersionFlags flags) {
		return new DualLocationTable(this, flags);
	}

	@Override
	AbstractRenderer2 createSlot(GraphicsContext gfx, Definition3 cfg) {
		return new ShaderProgram((GraphicsManager) gfx, this, cfg);
	}

	@Override
	public boolean isActive() {
		return host.currentShader == pending;
	}

	@Override
	AbstractRenderer2 createChild(GraphicsContext gfx, Definition3 cfg) {
		return new ShaderProgram((GraphicsManager) gfx, this, cfg);
	}

	@Override
	public boolean supports(AbstractRenderer2 child) {
		// Selecting the program that is already pending returns true at once, without re-binding,
		// even when active.
		if (pending == child) {
			return true;
		}
		// A disabled child is refused, and pending keeps its previous value.
		if (!child.isEnabled()) {
			return false;
		}
		// pending is replaced before the index check, so a child that fails the check is still
		// left as pending when the exception is thrown.
		pending = (ShaderProgram) child;
		currentIndex = indexOfChild(child, 2128210034) * 694676917;
		if (currentIndex * -881239907 == -1) {
			// The index lookup reports -1 for a program that is not a child (see indexOfProgram).
			// Such a child is rejected with IllegalArgumentException.
			throw new IllegalArgumentException();
		}
		// Only an active binding rebinds immediately. An inactive binding applies the new program
		// on its next start call.
		if (active) {
			host.setVertexBuffer(pending.vertexShader);
			host.setPixelBuffer(pending.pixelShader);
			host.currentShader = pending;
		}
		return true;
	}

	@Override
	public boolean accepts(AbstractRenderer2 child) {
		// The steps are the same as in supports; only the second argument passed to indexOfChild
		// differs.
		if (pending == child) {
			return true;
		}
		if (!child.isEnabled()) {
			return false;
		}
		pending = (ShaderProgram) child;
		currentIndex = indexOfChild(child, -299725667) * 694676917;
		if (currentIndex * -881239907 == -1) {
			throw new IllegalArgumentException();
		}
		if (active) {
			host.setVertexBuffer(pending.vertexShader);
			host.setPixelBuffer(pending.pixelShader);
			host.currentShader = pending;
		}
		return true;
	}

	@Override
	public void onClose() {
		host.setVertexBuffer(0L);
		host.setPixelBuffer(0L);
		active = false;
		host.currentShader = null;
		host.setTextureSlot4(1);
		host.setMaterial2(null);
		host.setTextureSlot4(0);
		host.setMaterial2(null);
	}

	@Override
	TypedDescriptor createSprite(VersionFlags flags) {
		return new DualLocationTable(this, flags);
	}

	@Override
	public boolean canAccept(AbstractRenderer2 child) {
		// The steps are the same as in supports; only the second argument passed to indexOfChild
		// differs.
		if (pending == child) {
			return true;
		}
		if (!child.isEnabled()) {
			return false;
		}
		pending = (ShaderProgram) child;
		currentIndex = indexOfChild(child, -1473615182) * 694676917;
		if (currentIndex * -881239907 == -1) {
			throw new IllegalArgumentException();
		}
		if (active) {
			host.setVertexBuffer(pending.vertexShader);
			host.setPixelBuffer(pending.pixelShader);
			host.currentShader = pending;
		}
		return true;
	}

	@Override
	TypedDescriptor createIcon(VersionFlags flags) {
		return new DualLocationTable(this, flags);
	}

	@Override
	TypedDescriptor createButton(VersionFlags flags) {
		return new DualLocationTable(this, flags);
	}

	@Override
	public boolean isVisible(AbstractRenderer2 child) {
		// Despite its name, this method selects the child just as supports does, and returns true
		// for any enabled child that it accepts.
		if (pending == child) {
			return true;
		}
		if (!child.isEnabled()) {
			return false;
		}
		pending = (ShaderProgram) child;
		currentIndex = indexOfChild(child, 1828698697) * 694676917;
		if (currentIndex * -881239907 == -1) {
			throw new IllegalArgumentException();
		}
		if (active) {
			host.setVertexBuffer(pending.vertexShader);
			host.setPixelBuffer(pending.pixelShader);
			host.currentShader = pending;
		}
		return true;
	}

	/** The number of programs this binding chooses among: its children. */
	int getProgramCount(int unused) {
		return getChildCount(unused);
	}

	ShaderProgram getProgram(int index, int unused) {
		// The cast expects a ShaderProgram, which is the type every renderer factory in this class
		// creates.
		return (ShaderProgram) getChild(index, unused);
	}

	/** The program's slot in every binding's index arrays, or -1 when it is not a child. */
	int indexOfProgram(ShaderProgram program, int unused) {
		return indexOfChild(program, unused);
	}

	/** The bindings built from the definition's primary flags (varTable); createWidget makes each a DualLocationTable. */
	int getVertexBindingCount(byte unused) {
		return getVarCount(unused);
	}

	DualLocationTable getVertexBinding(int index, byte unused) {
		// The cast expects a DualLocationTable, which is the type every descriptor factory here
		// builds.
		return (DualLocationTable) getVarComponentAt(index, unused);
	}

	/** The bindings built from the definition's secondary flags (intTable). */
	int getPixelBindingCount(int unused) {
		return getIntCountAt(unused);
	}

	DualLocationTable getPixelBinding(int index, int unused) {
		// This also casts to DualLocationTable. It reads the secondary table by index.
		return (DualLocationTable) getIndexedComponentAlt(index, unused);
	}
}

