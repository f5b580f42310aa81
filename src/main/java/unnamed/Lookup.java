/*
 * Holds a fixed array of renderer children, one of which is selected through a stored index, plus
 * two tables of descriptors built from a definition, and forwards drawing and state calls to the
 * selected child. The constructor fills varTable from the definition's primary flags and intTable
 * from its secondary flags through createWidget, then builds each child through buildChild.
 * Descriptors can be fetched by position or by label; label lookups on varTable throw when nothing
 * is found, while those on intTable hand back the table's result unchecked. Static helpers at the
 * end work a script state's int stack, pick an actor's use label and map codes to Cache constants.
 */
package unnamed;

/**
 * Subclasses supply the abstract factories and lifecycle hooks. Because the constructor calls
 * createWidget and buildChild, a subclass's overrides run before that subclass's own field
 * initializers and constructor body.
 */
public abstract class Lookup {

	/**
	 * Passes vec.x, vec.y and vec.z to the selected child's setAmbientColor, as drawVec does.
	 * Every forwarding method needs the index read back from currentIndex to fall inside children;
	 * a negative or too large index raises an array exception, which the wrapped variants pass
	 * through ErrorWrapper.
	 */
	public final void renderComponent(TypedDescriptor component, Geometry vec, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].setAmbientColor(component, vec.x, vec.y, vec.z);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.s(" + ')');
      }
   }

	public abstract void reset();

	public abstract void layoutChildren();

	/**
	 * Reads intTable by position, not varTable; getVarComponent and its variants are the varTable
	 * counterparts.
	 */
	public TypedDescriptor getIndexedComponent(int index) {
		return (TypedDescriptor) this.intTable.getSlot(index, (byte)-13);
	}

	public String getName(int unused) {
      try {
         return this.name;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.o(" + ')');
      }
   }

	/**
	 * The first child whose label equals target decides the outcome. If that child is disabled the
	 * method throws at once instead of searching on, so a later enabled child with the same label
	 * is never returned. Null labels are skipped, and a null target matches nothing and ends in
	 * NotFoundException, as an empty array does.
	 */
	public AbstractRenderer2 findChild(String target) throws NotFoundException {
		AbstractRenderer2[] children = this.children;
      for(int index = 0; index < children.length; ++index) {
         AbstractRenderer2 child = children[index];
         String label = child.getLabelOrDefault((byte)-2);
         if(label != null && label.equals(target)) {
            if(!child.isEnabled()) {
               throw new NotFoundException(target);
            }
            return child;
         }
      }
      throw new NotFoundException(target);
	}

	/**
	 * Same search and the same first-match rule as findChild, but any RuntimeException raised by
	 * getLabelOrDefault or isEnabled goes through ErrorWrapper.
	 */
	public AbstractRenderer2 requireChild(String target, short unused) throws NotFoundException {
      try {
         AbstractRenderer2[] children = this.children;
         for(int index = 0; index < children.length; ++index) {
            AbstractRenderer2 child = children[index];
            String label = child.getLabelOrDefault((byte)18);
            if(label != null && label.equals(target)) {
               if(!child.isEnabled()) {
                  throw new NotFoundException(target);
               }
               return child;
            }
         }
         throw new NotFoundException(target);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.h(" + ')');
      }
	}

	/**
	 * Always equals the definitions length given to the constructor, since children is sized from
	 * it there.
	 */
	public final int getChildCount(int unused) {
      try {
         return this.children.length;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.a(" + ')');
      }
   }
	/**
	 * The index goes straight into the array; an out-of-range value raises an array exception that
	 * is then wrapped.
	 */
	public final AbstractRenderer2 getChild(int index, int unused) {
      try {
         return this.children[index];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.i(" + ')');
      }
   }

	/**
	 * Compares by identity, not equals, and returns the first slot holding child, or -1. For
	 * children [a, b, a] and child a the result is 0.
	 */
	public int indexOfChild(AbstractRenderer2 child, int unused) {
      try {
         for(int index = 0; index < this.children.length; ++index) {
            if(this.children[index] == child) {
               return index;
            }
         }
         return -1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.l(" + ')');
      }
   }

	/**
	 * Returns the first enabled child in array order, or null when none is enabled or the array is
	 * empty.
	 */
	public AbstractRenderer2 findVisibleChild(byte unused) {
      try {
         AbstractRenderer2[] children = this.children;
         for(int index = 0; index < children.length; ++index) {
            AbstractRenderer2 child = children[index];
            if(child.isEnabled()) {
               return child;
            }
         }
         return null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.x(" + ')');
      }
   }

	public abstract void onClose();

	/**
	 * A negative index read back from currentIndex means nothing is selected and gives null. There
	 * is no upper bound check, so an index at or past children.length raises an exception that
	 * gets wrapped.
	 */
	public final AbstractRenderer2 getCurrentChild(int unused) {
      try {
         return -881239907 * this.currentIndex >= 0?this.children[-881239907 * this.currentIndex]:null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.f(" + ')');
      }
   }

   /**
    * Can be negative, which getCurrentChild and getSelectedChild treat as no selection.
    */
   public final int getCurrentIndex(int unused) {
      try {
         return -881239907 * this.currentIndex;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.w(" + ')');
      }
   }

   
	abstract TypedDescriptor createWidget(VersionFlags flags);

	/**
	 * Forwards value to setOpacity on the selected child; applyScale does the same without
	 * wrapping.
	 */
	public final void applyAlpha(TypedDescriptor component, float value, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].setOpacity(component, value);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.r(" + ')');
      }
   }

	/**
	 * Forwards to drawOffset, the same call applyPosition and applySize make.
	 */
	public final void applyOffset(TypedDescriptor component, float x, float y, int unused) {
		try {
			this.children[-881239907 * this.currentIndex].drawOffset(component, x, y);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fq.q(" + ')');
		}
	}

	public final void applyRgb(TypedDescriptor component, float x, float y, float z, byte unused) {
      try {
         this.children[-881239907 * this.currentIndex].setAmbientColor(component, x, y, z);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.e(" + ')');
      }
   }

	/**
	 * Forwards to setRenderState; drawTexture is the unwrapped form.
	 */
	public final void applyTexture(TypedDescriptor component, int value, ListenerSet listeners, int unused) {
      try {
         this.children[this.currentIndex * -881239907].setRenderState(component, value, listeners);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.p(" + ')');
      }
   }

	abstract AbstractRenderer2 createChild(GraphicsContext context, Definition3 definition);

	/**
	 * Spreads the Color2's red, green, blue and alpha into drawQuad, the call applyRgba also ends
	 * in.
	 */
	public final void applyTransform(TypedDescriptor component, Color2 color, byte unused) {
      try {
         this.children[currentIndex * -881239907].drawQuad(component, color.red, color.green, color.blue, color.alpha);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.m(" + ')');
      }
   }

	/**
	 * The whole array is passed, with values.length as the count; a null array fails on .length
	 * before the child is reached.
	 */
	public final void applyVertices(TypedDescriptor component, float[] values, byte unused) {
      try {
         this.children[currentIndex * -881239907].applyMatrix(component, values, values.length);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.u(" + ')');
      }
   }

	public abstract boolean canAccept(AbstractRenderer2 child);

	/**
	 * Forwards to drawModel on the selected child, as applyFilter does.
	 */
	public final void applyMode(TypedDescriptor component, Vector2 vec, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].drawModel(component, vec);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.k(" + ')');
      }
   }

	/**
	 * Forwards to the child's drawOutline, unlike this class's own drawOutline, which draws a
	 * quad.
	 */
	public final void applyState(TypedDescriptor component, Vector2 vec, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].drawOutline(component, vec);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.z(" + ')');
      }
   }

	abstract AbstractRenderer2 createSlot(GraphicsContext context, Definition3 definition);

	void onEnter() {
   }

	public final void drawTexture(TypedDescriptor component, int value, ListenerSet listeners) {
      this.children[this.currentIndex * -881239907].setRenderState(component, value, listeners);
   }

	/**
	 * Needs definition and its primaryFlags, secondaryFlags and definitions arrays to be non-null.
	 * Both tables are filled before any child is built, so buildChild overrides may already read
	 * varTable and intTable.
	 */
	Lookup(GraphicsContext context, Definition2 definition) {
      try {
         // Starting value in stored form; what it reads back as decides whether getCurrentChild
         // returns null before a child is selected.
         this.currentIndex = -694676917;
         this.name = definition.name;
         // varCount is kept in stored form. The loop bound below reads it back with the multiplier
         // getVarCount uses, and it must come out as primaryFlags.length or primaryFlags[index] overruns.
         this.varCount = -1182394241 * definition.primaryFlags.length;
         // The table is sized with the same read-back count the loop uses, and shares the static
         // factory with intTable.
         this.varTable = new NodeTable(this.varCount * -1677613185, factory);
         for(int index = 0; index < -1677613185 * this.varCount; ++index) {
            // Each entry is keyed by its position and by the definition's label, which is what
            // findNamedEntry later matches against.
            this.varTable.addEntryGuarded(index, definition.primaryFlags[index].label, this.createWidget(definition.primaryFlags[index]), 874456838);
         }
         // intCount follows the same pattern as varCount, paired with -1957423923, which
         // getIntCount, getIntCountB and getIntCountAt also use to read it back.
         this.intCount = 2013919237 * definition.secondaryFlags.length;
         this.intTable = new NodeTable(-1957423923 * this.intCount, factory);
         for(int index = 0; index < this.intCount * -1957423923; ++index) {
            this.intTable.addEntryGuarded(index, definition.secondaryFlags[index].label, this.createWidget(definition.secondaryFlags[index]), -1677403641);
         }
         // One slot per entry in definition.definitions, in the same order, each filled by
         // buildChild.
         this.children = new AbstractRenderer2[definition.definitions.length];
         for(int index = 0; index < definition.definitions.length; ++index) {
            this.children[index] = this.buildChild(context, definition.definitions[index]);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.<init>(" + ')');
      }
   }

	/**
	 * Passes index, values and the caller's count to writeFloats unchanged; setFloatsAt,
	 * setFloatsAlt and setFloatsIndex do the same unwrapped.
	 */
	public final void setFloats(int index, float[] values, int count, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].writeFloats(index, values, count);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.af(" + ')');
      }
   }

	public final void setMode(int index, Vector2 vec, short unused) {
      try {
         // Forwards to setShader; setModeAt is the unwrapped form.
         this.children[-881239907 * this.currentIndex].setShader(index, vec);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.az(" + ')');
      }
   }

	public final void setState(int index, Vector2 vec, int unused) {
      try {
         this.children[currentIndex * -881239907].setMaterial(index, vec);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ak(" + ')');
      }
   }

	public final void setTransform(int index, Vector2 vec, int unused) {
      try {
         // Despite its name this forwards to the child's detachBuffer.
         this.children[-881239907 * this.currentIndex].detachBuffer(index, vec);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.av(" + ')');
      }
   }

   /**
    * Splits a packed ARGB int into four 0 to 1 floats. For 0x80FF8000, red is 255/255 = 1.0, green
    * 128/255 ≈ 0.502, blue 0 and alpha 128/255 ≈ 0.502. Masking with 255 after each shift keeps
    * the alpha byte positive even when argb is negative.
    */
   public final void drawTinted(TypedDescriptor component, int argb) {
      applyRgba(component, (argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >> 24 & 255) / 255.0F, -1669981917);
   }

	/**
	 * Throws MissingComponentException when the key is missing from varTable. The int-table lookups by name
	 * return null instead.
	 */
	public TypedDescriptor getComponentNamed(String key, int unused) throws MissingComponentException {
      try {
         TypedDescriptor component = (TypedDescriptor) this.varTable.findNamedEntry(key, 2116056794);
         if(null == component) {
            throw new MissingComponentException(key);
         } else {
            return component;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ad(" + ')');
      }
   }

	/**
	 * Forwards to setLayer on the selected child, like setTextureAt, setTextureOffset and
	 * setTextureRange.
	 */
	public final void setTexture(int index, int value, ListenerSet listeners) {
      this.children[-881239907 * this.currentIndex].setLayer(index, value, listeners);
   }

	/**
	 * Same positional intTable read as getIndexedComponent, but failures go through ErrorWrapper.
	 */
	public TypedDescriptor getIndexedComponentAlt(int index, int unused) {
      try {
         return (TypedDescriptor) this.intTable.getSlot(index, (byte)36);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ab(" + ')');
      }
   }

	public final void setStateAt(int index, Vector2 vec) {
      this.children[currentIndex * -881239907].setMaterial(index, vec);
   }

	/**
	 * Reads varCount back with the multiplier the constructor loop uses, so it gives the primary
	 * flag count recorded at construction.
	 */
	public int getVarCount(byte unused) {
      try {
         return this.varCount * -1677613185;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.am(" + ')');
      }
   }

	/**
	 * Same ARGB unpacking as drawTinted, so both give identical channel values for the same argb.
	 */
	public final void drawShadowed(TypedDescriptor component, int argb) {
      this.applyRgba(component, (argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >> 24 & 255) / 255.0F, -855074523);
   }

	public int getIntCount() {
      return -1957423923 * this.intCount;
   }

	/**
	 * Nothing is thrown for an absent key; the caller gets whatever findNamedEntry returns.
	 */
	public TypedDescriptor getIntComponent(String key) {
      return (TypedDescriptor) this.intTable.findNamedEntry(key, 1805598493);
   }

	public abstract void onResize();

	public abstract void onDispose();

	public TypedDescriptor getIntComponentNamed(String key, byte unused) {
      try {
         return (TypedDescriptor) this.intTable.findNamedEntry(key, 1156096387);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.aq(" + ')');
      }
   }

	public abstract boolean isReady();

	public abstract boolean isActive();

	/**
	 * Returns the same field as getName.
	 */
	public String getLabel() {
      return this.name;
   }

	/**
	 * Passes index and four floats to setRect; applyRectAt and applyRectOffset do the same
	 * unwrapped.
	 */
	public final void applyRect(int index, float x, float y, float z, float w, int unused) {
      try {
         this.children[currentIndex * -881239907].setRect(index, x, y, z, w);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ah(" + ')');
      }
   }

	abstract AbstractRenderer2 createPanel(GraphicsContext context, Definition3 definition);

	public final void setStateAlt(int index, Vector2 vec) {
      this.children[currentIndex * -881239907].setMaterial(index, vec);
   }

	public final int countChildren() {
      return this.children.length;
   }

	void onDetach() {
   }

	public TypedDescriptor getVarComponent(int index) {
      return (TypedDescriptor) this.varTable.getSlot(index, (byte)-92);
   }
   /**
    * No wrapping here, so an out-of-range index surfaces as a plain
    * ArrayIndexOutOfBoundsException, unlike getChild.
    */
   public final AbstractRenderer2 getChildAt(int index) {
      return this.children[index];
   }

   
	abstract AbstractRenderer2 buildChild(GraphicsContext context, Definition3 definition);

	/**
	 * Same identity search as indexOfChild, including the -1 for an absent child.
	 */
	public int findChildIndex(AbstractRenderer2 child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(this.children[index] == child) {
            return index;
         }
      }
      return -1;
   }

	public int locateChild(AbstractRenderer2 child) {
      for(int index = 0; index < this.children.length; ++index) {
         if(this.children[index] == child) {
            return index;
         }
      }

      return -1;
   }

	/**
	 * Same first-enabled search as findVisibleChild, without wrapping.
	 */
	public AbstractRenderer2 getFirstVisibleChild() {
      AbstractRenderer2[] children = this.children;
      for(int index = 0; index < children.length; ++index) {
         AbstractRenderer2 child = children[index];
         if(child.isEnabled()) {
            return child;
         }
      }
      return null;
   }

	public abstract boolean supports(AbstractRenderer2 child);

	/**
	 * A no-op; the try block only returns.
	 */
	void onInit() {
      try {
      	return;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ac(" + ')');
      }
   }

	public abstract boolean accepts(AbstractRenderer2 child);

	/**
	 * Same null-on-negative rule as getCurrentChild.
	 */
	public final AbstractRenderer2 getSelectedChild() {
      return -881239907 * this.currentIndex >= 0?this.children[-881239907 * this.currentIndex]:null;
   }

	public final int getSelectedIndex() {
      return -881239907 * this.currentIndex;
   }

	abstract TypedDescriptor createView(VersionFlags flags);

	abstract TypedDescriptor createButton(VersionFlags flags);

	abstract TypedDescriptor createIcon(VersionFlags flags);

	public final void applyPosition(TypedDescriptor component, float x, float y) {
      this.children[-881239907 * this.currentIndex].drawOffset(component, x, y);
   }

	abstract TypedDescriptor createLabel(VersionFlags flags);
	
	public final void applyScale(TypedDescriptor component, float value) {
      this.children[-881239907 * this.currentIndex].setOpacity(component, value);
   }

	void onFocus() {
   }

   public final void applySize(TypedDescriptor component, float x, float y) {
      this.children[-881239907 * this.currentIndex].drawOffset(component, x, y);
   }

   public final void applyTint(TypedDescriptor component, float x, float y, float z) {
      this.children[currentIndex * -881239907].setAmbientColor(component, x, y, z);
   }

   /**
    * Passes index and vec's three components to scaleBy, as renderPoint, renderVertex and
    * renderCorner do.
    */
   public final void renderAt(int index, Geometry vec, int unused) {
      try {
         this.children[currentIndex * -881239907].scaleBy(index, vec.x, vec.y, vec.z);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ao(" + ')');
      }
   }

	public final void applyShade(TypedDescriptor component, float x, float y, float z) {
      this.children[currentIndex * -881239907].setAmbientColor(component, x, y, z);
   }

	public final void applyBounds(TypedDescriptor component, float red, float green, float blue, float alpha) {
      this.children[-881239907 * this.currentIndex].drawQuad(component, red, green, blue, alpha);
   }

	public final void applyClip(TypedDescriptor component, float red, float green, float blue, float alpha) {
      this.children[-881239907 * this.currentIndex].drawQuad(component, red, green, blue, alpha);
   }

	public final void setFloatsAt(int index, float[] values, int count) {
      this.children[-881239907 * this.currentIndex].writeFloats(index, values, count);
   }

	public final void applyMatrix(TypedDescriptor component, Color2 color) {
      this.children[currentIndex * -881239907].drawQuad(component, color.red, color.green, color.blue, color.alpha);
   }

	/**
	 * The common target of the ARGB helpers, which call it with channels already scaled to 0..1;
	 * the last argument is ignored here.
	 */
	public final void applyRgba(TypedDescriptor component, float red, float green, float blue, float alpha, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].drawQuad(component, red, green, blue, alpha);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.d(" + ')');
      }
   }

	public final void applyMatrixAlt(TypedDescriptor component, Color2 color) {
      this.children[currentIndex * -881239907].drawQuad(component, color.red, color.green, color.blue, color.alpha);
   }

	public abstract boolean isVisible(AbstractRenderer2 child);

	public TypedDescriptor findIntComponent(String key) {
      return (TypedDescriptor) this.intTable.findNamedEntry(key, 75228157);
   }

	/**
	 * Same first-match rule as findChild: a disabled match throws even if a later child has the
	 * same label.
	 */
	public AbstractRenderer2 findChildByName(String target) throws NotFoundException {
		AbstractRenderer2[] children = this.children;
      for(int index = 0; index < children.length; ++index) {
         AbstractRenderer2 child = children[index];
         String label = child.getLabelOrDefault((byte)68);
         if(label != null && label.equals(target)) {
            if(!child.isEnabled()) {
               throw new NotFoundException(target);
            }
            return child;
         }
      }
      throw new NotFoundException(target);
	}

	/**
	 * Unlike applyState, applyEffect and applyOverlay, this never reaches the child's drawOutline;
	 * it unpacks color as ARGB and draws a quad through applyRgba.
	 */
	public final void drawOutline(TypedDescriptor target, int color) {
      applyRgba(target, (color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F, (color & 255) / 255.0F, (color >> 24 & 255) / 255.0F, -856722911);
   }

	public final void applyFilter(TypedDescriptor component, Vector2 vec) {
      this.children[-881239907 * this.currentIndex].drawModel(component, vec);
   }

	public final void applyPose(TypedDescriptor component, Color2 color) {
      this.children[currentIndex * -881239907].drawQuad(component, color.red, color.green, color.blue, color.alpha);
   }

	public final void applyEffect(TypedDescriptor component, Vector2 vec) {
      this.children[-881239907 * this.currentIndex].drawOutline(component, vec);
   }

	public abstract void onStart();

	public final void drawVec(TypedDescriptor component, Geometry vec) {
      this.children[-881239907 * this.currentIndex].setAmbientColor(component, vec.x, vec.y, vec.z);
   }

	public final void applyRectAt(int index, float x, float y, float z, float w) {
      this.children[currentIndex * -881239907].setRect(index, x, y, z, w);
   }

	public final void renderPoint(int index, Geometry vec) {
      this.children[currentIndex * -881239907].scaleBy(index, vec.x, vec.y, vec.z);
   }
   public final void renderVertex(int index, Geometry vec) {
      this.children[currentIndex * -881239907].scaleBy(index, vec.x, vec.y, vec.z);
   }

   public final void renderCorner(int index, Geometry vec) {
      this.children[currentIndex * -881239907].scaleBy(index, vec.x, vec.y, vec.z);
   }

	public final void setFloatsAlt(int index, float[] values, int count) {
      this.children[-881239907 * this.currentIndex].writeFloats(index, values, count);
   }

	public abstract boolean isLoaded();

	abstract TypedDescriptor createSprite(VersionFlags flags);

	public final void setModeAt(int index, Vector2 vec) {
      this.children[-881239907 * this.currentIndex].setShader(index, vec);
   }

	public final void setStateIndex(int index, Vector2 vec) {
      this.children[currentIndex * -881239907].setMaterial(index, vec);
   }

	public TypedDescriptor getVarComponentAt(int index, byte unused) {
      try {
         return (TypedDescriptor) this.varTable.getSlot(index, (byte)55);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.aw(" + ')');
      }
   }

	public final void setFloatsIndex(int index, float[] values, int count) {
      this.children[-881239907 * this.currentIndex].writeFloats(index, values, count);
   }

	/**
	 * Despite its name this calls scaleBy with the three floats, not setOpacity.
	 */
	public final void applyAlphaAt(int index, float x, float y, float z, int unused) {
		try {
			this.children[-881239907 * this.currentIndex].scaleBy(index, x, y, z);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "fq.y(" + ')');
		}
	}

	/**
	 * Same ARGB unpacking as drawTinted, with failures wrapped.
	 */
	public final void drawRounded(TypedDescriptor component, int argb, int unused) {
      try {
         this.applyRgba(component, (argb >> 16 & 255) / 255.0F, (argb >> 8 & 255) / 255.0F, (argb & 255) / 255.0F, (argb >> 24 & 255) / 255.0F, -860783917);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.n(" + ')');
      }
   }

	public final void setTextureAt(int index, int value, ListenerSet listeners) {
      this.children[-881239907 * this.currentIndex].setLayer(index, value, listeners);
   }

	/**
	 * requireVarNamed, requireVarNamedB and requireVarNamedC behave alike. Each throws
	 * MissingComponentException rather than returning null.
	 */
	public TypedDescriptor requireVarNamed(String key) throws MissingComponentException {
      TypedDescriptor component = (TypedDescriptor) this.varTable.findNamedEntry(key, -150889102);
      if(null == component) {
         throw new MissingComponentException(key);
      } else {
         return component;
      }
   }

	public TypedDescriptor requireVarNamedB(String key) throws MissingComponentException {
      TypedDescriptor component = (TypedDescriptor) this.varTable.findNamedEntry(key, -1468786793);
      if(null == component) {
         throw new MissingComponentException(key);
      } else {
         return component;
      }
   }

	public TypedDescriptor requireVarNamedC(String key) throws MissingComponentException {
      TypedDescriptor component = (TypedDescriptor) this.varTable.findNamedEntry(key, -401264798);
      if(null == component) {
         throw new MissingComponentException(key);
      } else {
         return component;
      }
   }

	public int getIntCountB() {
      return -1957423923 * this.intCount;
   }

	public final void applyColorRgb(TypedDescriptor component, float x, float y, float z) {
      this.children[currentIndex * -881239907].setAmbientColor(component, x, y, z);
   }

	/**
	 * Positional intTable read; getIntComponentIndexed does the same.
	 */
	public TypedDescriptor getIntComponentAt(int index) {
      return (TypedDescriptor) this.intTable.getSlot(index, (byte)54);
   }
	
	public final AbstractRenderer2 getChildSlot(int index) {
      return this.children[index];
   }

   public TypedDescriptor getIntComponentIndexed(int index) {
	      return (TypedDescriptor) this.intTable.getSlot(index, (byte)-36);
	   }

	public final void setTextureRange(int index, int value, ListenerSet listeners, int unused) {
      try {
         this.children[-881239907 * this.currentIndex].setLayer(index, value, listeners);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ag(" + ')');
      }
   }

	public int getIntCountAt(int unused) {
      try {
         return -1957423923 * this.intCount;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.aj(" + ')');
      }
   }

	public int getVarCountAlt() {
      return this.varCount * -1677613185;
   }

	public final void setTextureOffset(int index, int value, ListenerSet listeners) {
      this.children[-881239907 * this.currentIndex].setLayer(index, value, listeners);
   }

	/**
	 * Positional varTable read, the counterpart of getIntComponentAt.
	 */
	public TypedDescriptor getVarComponentIndexed(int index) {
      return (TypedDescriptor) this.varTable.getSlot(index, (byte)-42);
   }

	public final void applyRectOffset(int index, float x, float y, float z, float w) {
      this.children[currentIndex * -881239907].setRect(index, x, y, z, w);
   }

	void onRelease() {
   }

	public final void applyOverlay(TypedDescriptor component, Vector2 vec) {
      this.children[-881239907 * this.currentIndex].drawOutline(component, vec);
   }

	public final void applyCamera(TypedDescriptor component, Color2 color) {
      this.children[currentIndex * -881239907].drawQuad(component, color.red, color.green, color.blue, color.alpha);
   }

	/**
	 * Returns whatever Flags2.activeMenu holds when called.
	 */
	public static Listener getDefaultStyle(int unused) {
      try {
         return Flags2.activeMenu;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.aq(" + ')');
      }
   }

	/**
	 * Takes one int from the script's int stack and uses it twice: BitUtil.lookupEntry turns it
	 * into an entry, and its upper 16 bits pick the frame buffer.
	 */
	static final void executeScript(ScriptState3 state, int unused) {
      try {
         // The stack pointer is adjusted first and the adjusted value, times 1459453457, is the
         // slot read, so the move and the read happen in one step.
         int value = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         // value >> 16 is an arithmetic shift: 0x00030007 selects frameBuffers[3], while a
         // negative value gives a negative index that throws.
         SlotAccessor.checkNamedValue(BitUtil.lookupEntry(value, -2120056704), LookupTables.frameBuffers[value >> 16], state, -1380666482);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.fv(" + ')');
      }
   }

	/**
	 * Prefers the client's override. It falls back to actor.target, the component that the
	 * set-target op (TileGrid.opSetTarget, rf.id) names, only when the override is null, and the
	 * result can still be null.
	 */
	static Actor resolveOverride(Actor actor, int unused) {
      try {
         Actor resolved = client.getOverride(actor);
         if(resolved == null) {
            resolved = actor.target;
         }
         return resolved;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.ku(" + ')');
      }
   }

	/** getHiddenUseLabel under the name that the first commit calls it by. */
	static String getActionText(Actor actor, int unused) {
		return getHiddenUseLabel(actor, unused);
	}

	/**
	 * A level of 0 gives null before useText is looked at. Otherwise a non-blank useText is
	 * returned as stored, untrimmed, so "  Open " comes back with its spaces; a null or all-space
	 * useText falls back to "Hidden-use" only when client.showHiddenUse is set, else null.
	 */
	static String getHiddenUseLabel(Actor actor, int unused) {
      try {
         int value = client.getWidgetConfig(actor).getLevel((byte)82);
         if(value == 0) {
            return null;
         } else if(actor.useText != null && actor.useText.trim().length() != 0) {
            return actor.useText;
         } else {
            return client.showHiddenUse?"Hidden-use":null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.mx(" + ')');
      }
   }

	/**
	 * Each constant's stored code is multiplied by -1369930809 before comparing, in the order
	 * NONE, NORTH, WEST, SOUTH, EAST, UP; the first match wins, and a code matching none gives
	 * null.
	 */
	public static Cache lookupMode(int code, byte unused) {
      try {
         if(-1369930809 * Cache.NONE.code == code) {
            return Cache.NONE;
         } else if(code == -1369930809 * Cache.NORTH.code) {
            return Cache.NORTH;
         } else if(Cache.WEST.code * -1369930809 == code) {
            return Cache.WEST;
         } else if(code == Cache.SOUTH.code * -1369930809) {
            return Cache.SOUTH;
         } else if(code == Cache.EAST.code * -1369930809) {
            return Cache.EAST;
         } else {
            return Cache.UP.code * -1369930809 == code?Cache.UP:null;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.t(" + ')');
      }
   }

	// Pops two ints from the script stack and pushes the combined result.
	static final void executeJoin(ScriptState3 state, int unused) {
      try {
         // Moves the pointer first, so the two reads below take adjacent slots at and just above
         // the new position.
         state.intSp -= 1742366178;
         int first = state.intStack[state.intSp * 1459453457];
         int second = state.intStack[1 + state.intSp * 1459453457];
         // The pointer moves again before the write, and the result of ConfigKind.countMatching
         // goes into the slot just below its new position.
         state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = ConfigKind.countMatching(first, second, false, -1774629950);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "fq.up(" + ')');
      }
   }

	// Stored scrambled; the real index is -881239907 * currentIndex.
	protected int currentIndex;
	/**
	 * One hasher shared by both tables of every instance, since it is static.
	 */
	static final NameHasher2 factory = new NameHasher();
	/**
	 * Filled once in the constructor from the primary flags; its label lookups throw
	 * MissingComponentException when empty-handed.
	 */
	NodeTable varTable;
	NodeTable intTable;
	String name;
	int intCount;
	int varCount;
	/**
	 * Sized and filled only in the constructor here; every forwarding method indexes it with the
	 * value read back from currentIndex.
	 */
	AbstractRenderer2[] children;
	public static int instanceCount;
	/**
	 * Key of the last pattern that SkinPose read, drawn with it as the pattern's time (SoundController).
	 * Stored scaled: writers multiply by 553164713, readers by -1265601383.
	 */
	public static int patternKey;
	
}
