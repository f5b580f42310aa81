/*
 * Abstract base for a layer object kept in a cached, linked list. It holds an enabled flag and the
 * TextureManager passed at construction, and leaves sizing, positioning, transforms, alpha and
 * most state queries to subclasses. The non-abstract queries return fixed defaults that subclasses
 * may override. isEnabled, isVisible, isActive and isFocused all report the enabled field.
 */
package unnamed;

public abstract class AbstractRenderer extends CacheNode {
   /**
    * Read by isEnabled, isVisible, isActive and isFocused; nothing in this class writes it, so it
    * stays false until a subclass or other package code sets it.
    */
   boolean enabled;
   /**
    * Set once by the constructor and never reassigned here.
    */
   final TextureManager context;

   abstract int getIndexCount();

   abstract int getStride();

   abstract void setMode(int mode);

   abstract void reset();

   /**
    * Takes the layer out of the list it was inserted into (ViewportLayer.layerList), as
    * unlinkSafe does; the viewport's remove, detach and release call it before recomputing its
    * state from the layers still listed.
    */
   void resetFlags(byte unused) {
      this.unlinkSafe(unused);
   }

   abstract void applyTransform(int index, Vector2 first, Vector2 second);

   abstract void blendTransform(int index, ScaledTexture first, ScaledTexture second);

   /**
    * Fixed defaults from here down (false, 1 or BufferLayout.DEFAULT) apply unless a subclass
    * overrides them.
    */
   boolean isFlipped() {
      return false;
   }

   int getPriority() {
      return 1;
   }

   int getLayerCount() {
      return 1;
   }

   boolean isLocked() {
      return false;
   }

   BufferLayout getBlendMode() {
      return BufferLayout.DEFAULT;
   }

   BufferLayout getCullMode() {
      return BufferLayout.DEFAULT;
   }

   abstract boolean isTransparent();

   abstract boolean isAnimated();

   abstract boolean isSolid();

   abstract boolean isDirty();

   abstract boolean isClipped();

   abstract boolean isHidden();

   boolean isEnabled() {
      return this.enabled;
   }

   abstract void flush();

   abstract void setBounds(int first, int second);

   abstract void release();

   abstract void setOffset(int first, int second);

   abstract void setAlpha(int alpha);

   abstract boolean isReady();

   int getDepth() {
      return 1;
   }

   abstract int getHeight();

   abstract void setSize(int first, int second);

   abstract int getWidth();

   boolean isOpaque() {
      return false;
   }

   boolean isLoaded() {
      return false;
   }

   boolean isVisible() {
      return this.enabled;
   }

   boolean isInteractive() {
      return false;
   }

   boolean isSelected() {
      return false;
   }

   BufferLayout getFilterMode() {
      return BufferLayout.DEFAULT;
   }

   abstract void setPosition(int first, int second);

   BufferLayout getWrapMode() {
      return BufferLayout.DEFAULT;
   }

   AbstractRenderer(TextureManager context) {
      this.context = context;
   }

   boolean isActive() {
      return this.enabled;
   }

   boolean isFocused() {
      return this.enabled;
   }

   abstract boolean needsUpdate();

   abstract boolean isBackground();

   abstract boolean isFrozen();

   abstract boolean isEmpty();
}
