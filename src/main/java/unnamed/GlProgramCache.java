/*
 * A Lookup whose children are ShaderProgram2 objects, one per definition. It tracks the selected
 * child (program, glProgram, currentIndex) and whether that child is the RenderContext's active
 * program. canAccept, supports, isVisible and accepts share one body: choosing a different enabled
 * child records it and its GL id, and rebinds only if this cache's previous program was the active
 * one. layoutChildren, onStart, onResize and onDispose bind the selection lazily. The teardown
 * hooks stop every child and then call the superclass onInit, and finalize, releaseAll and
 * disposeAll run that teardown before super.finalize.
 */
package unnamed;

import prinevio.OpenGL;

public class GlProgramCache extends Lookup {

	/**
	 * The context's activeProgram records the program last bound through this cache's bind and
	 * select methods; isLoaded, isReady and isActive all compare it with program.
	 */
	final RenderContext renderContext;
	ShaderProgram2 program;
	/**
	 * Copied from program.programId on each selection and passed to glUseProgram, so a bind never
	 * has to reach through program.
	 */
	int glProgram;

	@Override
	AbstractRenderer2 createChild(GraphicsContext renderContext, Definition3 def) {
		// Each child factory builds a new ShaderProgram2 for the given definition and casts the
		// context to RenderContext, so the context must be one.
		return new ShaderProgram2((RenderContext) renderContext, this, def);
	}

	@Override
	AbstractRenderer2 buildChild(GraphicsContext renderContext, Definition3 def) {
		return new ShaderProgram2((RenderContext) renderContext, this, def);
	}

	@Override
	public boolean canAccept(AbstractRenderer2 elem) {
		// Selecting the current program again returns true with no lookup and no GL call.
		if (program == elem) {
			return true;
		}
		// A disabled element is refused, and the current selection stays as it was.
		if (!elem.isEnabled()) {
			return false;
		}
		// Taken before program is replaced, because isLoaded compares against program; reading it
		// later would always test the new element.
		boolean wasActive = isLoaded();
		program = (ShaderProgram2) elem;
		currentIndex = indexOfChild(elem, -723466596) * 694676917;
		// indexOfChild yields -1 when elem is not one of this cache's children, and that case
		// throws.
		if (currentIndex * -881239907 == -1) throw new IllegalArgumentException();
		glProgram = program.programId;
		// Binds right away only if this cache's old program was the bound one. With A active,
		// selecting B calls glUseProgram on B's id and makes B active; if another program was
		// active, B waits for a bind method.
		if (wasActive) {
			OpenGL.glUseProgram(glProgram);
			renderContext.activeProgram = program;
		}
		return true;
	}

	@Override
	public boolean isLoaded() {
		return renderContext.activeProgram == program;
	}

	@Override
	public void layoutChildren() {
		// Skips the GL call when the program is already bound, and throws ActiveSession when no
		// program has been selected yet.
		if (renderContext.activeProgram == program) return;
		if (program == null) throw new ActiveSession();
		OpenGL.glUseProgram(glProgram);
		renderContext.activeProgram = program;
	}

	@Override
	public void reset() {
	}

	@Override
	TypedDescriptor createSprite(VersionFlags flags) {
		// Each descriptor factory returns a new UniformLocationCache bound to this cache.
		return new UniformLocationCache(this, flags);
	}

	@Override
	void onInit() {
		// Every child program is stopped before the superclass onInit runs.
		for (int childIdx = 0; childIdx < getChildCount(1569464457); ++childIdx) ((ShaderProgram2) getChild(childIdx, -1595671267)).stop();
		super.onInit();
	}

	@Override
	protected void finalize() throws Throwable {
		// Teardown runs before the superclass finalizer, as in releaseAll and disposeAll.
		onInit();
		super.finalize();
	}

	@Override
	TypedDescriptor createWidget(VersionFlags flags) {
		return new UniformLocationCache(this, flags);
	}

	@Override
	void onEnter() {
		for (int childIdx = 0; childIdx < getChildCount(1346151888); ++childIdx) ((ShaderProgram2) getChild(childIdx, -1604744925)).stop();
		super.onInit();
	}

	@Override
	public void onStart() {
		if (renderContext.activeProgram == program) return;
		if (program == null) throw new ActiveSession();
		OpenGL.glUseProgram(glProgram);
		renderContext.activeProgram = program;
	}

	@Override
	public void onResize() {
		if (renderContext.activeProgram == program) return;
		if (program == null) throw new ActiveSession();
		OpenGL.glUseProgram(glProgram);
		renderContext.activeProgram = program;
	}

	@Override
	public void onDispose() {
		if (renderContext.activeProgram == program) return;
		if (program == null) throw new ActiveSession();
		OpenGL.glUseProgram(glProgram);
		renderContext.activeProgram = program;
	}

	@Override
	public void onClose() {
	}

	@Override
	public boolean isReady() {
		return renderContext.activeProgram == program;
	}

	@Override
	public boolean isActive() {
		return renderContext.activeProgram == program;
	}

	@Override
	AbstractRenderer2 createSlot(GraphicsContext renderContext, Definition3 def) {
		return new ShaderProgram2((RenderContext) renderContext, this, def);
	}

	void releaseAll() throws Throwable {
		onInit();
		super.finalize();
	}

	@Override
	AbstractRenderer2 createPanel(GraphicsContext renderContext, Definition3 def) {
		return new ShaderProgram2((RenderContext) renderContext, this, def);
	}

	@Override
	public boolean supports(AbstractRenderer2 elem) {
		if (program == elem) {
			return true;
		}
		if (!elem.isEnabled()) {
			return false;
		}
		boolean wasActive = isLoaded();
		program = (ShaderProgram2) elem;
		currentIndex = indexOfChild(elem, 1589005249) * 694676917;
		if (currentIndex * -881239907 == -1) throw new IllegalArgumentException();
		glProgram = program.programId;
		if (wasActive) {
			OpenGL.glUseProgram(glProgram);
			renderContext.activeProgram = program;
		}
		return true;
	}

	@Override
	public boolean isVisible(AbstractRenderer2 component) {
		if (program == component) {
			return true;
		}
		if (!component.isEnabled()) {
			return false;
		}
		boolean wasActive = isLoaded();
		program = (ShaderProgram2) component;
		currentIndex = indexOfChild(component, 1553462103) * 694676917;
		if (currentIndex * -881239907 == -1) throw new IllegalArgumentException();
		glProgram = program.programId;
		if (wasActive) {
			OpenGL.glUseProgram(glProgram);
			renderContext.activeProgram = program;
		}
		return true;
	}

	@Override
	public boolean accepts(AbstractRenderer2 job2) {
		if (program == job2) {
			return true;
		}
		if (!job2.isEnabled()) {
			return false;
		}
		boolean wasActive = isLoaded();
		program = (ShaderProgram2) job2;
		currentIndex = indexOfChild(job2, 1372770220) * 694676917;
		if (currentIndex * -881239907 == -1) throw new IllegalArgumentException();
		glProgram = program.programId;
		if (wasActive) {
			OpenGL.glUseProgram(glProgram);
			renderContext.activeProgram = program;
		}
		return true;
	}

	GlProgramCache(RenderContext renderContext, Definition2 def) {
		super(renderContext, def);
		// Kept as RenderContext so the bind and select methods can read and set activeProgram.
		this.renderContext = renderContext;
	}

	void disposeAll() throws Throwable {
		onInit();
		super.finalize();
	}

	@Override
	TypedDescriptor createIcon(VersionFlags flags) {
		return new UniformLocationCache(this, flags);
	}

	@Override
	TypedDescriptor createView(VersionFlags flags) {
		return new UniformLocationCache(this, flags);
	}

	@Override
	TypedDescriptor createLabel(VersionFlags flags) {
		return new UniformLocationCache(this, flags);
	}

	@Override
	void onDetach() {
		for (int childIdx = 0; childIdx < getChildCount(2044957573); ++childIdx) ((ShaderProgram2) getChild(childIdx, -2090071310)).stop();
		super.onInit();
	}

	@Override
	TypedDescriptor createButton(VersionFlags flags) {
		return new UniformLocationCache(this, flags);
	}

	@Override
	void onRelease() {
		for (int childIdx = 0; childIdx < getChildCount(1865648303); ++childIdx) ((ShaderProgram2) getChild(childIdx, -1329646404)).stop();
		super.onInit();
	}

	@Override
	void onFocus() {
		for (int childIdx = 0; childIdx < getChildCount(2076478135); ++childIdx) ((ShaderProgram2) getChild(childIdx, 1527857684)).stop();
		super.onInit();
	}

	/** The number of programs, one a child (UniformLocationCache sizes its locations by it). */
	int getProgramCount(int dummy) {
		return getChildCount(dummy);
	}

	/** The program at index among the children. */
	AbstractRenderer2 getProgram(int index, int dummy) {
		return getChild(index, dummy);
	}

	/** The program at index, as getProgram (ShaderProgram2 finds its own index so). */
	AbstractRenderer2 getProgramAt(int index, int dummy) {
		return getChild(index, dummy);
	}

	/** The number of descriptors in the first table that the constructor builds. */
	int getSlotCount(byte dummy) {
		return getVarCount(dummy);
	}

	/** The descriptor at index in the first table, or null. */
	TypedDescriptor getSlotAt(int index, byte dummy) {
		return getVarComponentAt(index, dummy);
	}

	/** The number of descriptors in the second table. */
	int getEntryCount(int dummy) {
		return getIntCountAt(dummy);
	}

	/** The descriptor at index in the second table, or null. */
	TypedDescriptor getEntryAt(int index, int dummy) {
		return getIndexedComponentAlt(index, dummy);
	}

}
