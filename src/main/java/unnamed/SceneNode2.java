/*
 * Keeps a tree of scene nodes, each with a local placement and a lazily rebuilt world placement
 * and world rotation. Nodes link to a parent, a first child and a next sibling, so each parent's
 * children form a singly linked list. Every setter writes localMatrix, marks the node through
 * markDirty and calls invalidateAndChildren on its first child, which reaches all descendants.
 * Getters then rebuild a cache only when its flag is set, pulling the parent's world placement
 * first. Removing a node hands its children to its parent.
 */
package unnamed;

public class SceneNode2 {

   /**
    * World rotation, rebuilt from the world placement whenever rotationDirty is found set.
    */
   Decor rotation;
   boolean rotationDirty;
   protected boolean dirty;
   /**
    * Parent link and head of this node's child list; siblings chain through nextSibling.
    */
   SceneNode2 parentNode;
   SceneNode2 firstChild;
   SceneNode2 nextSibling;
   /**
    * The node's own placement relative to its parent; every setter writes here.
    */
   Placement localMatrix;
   /**
    * Cached localMatrix combined with the parent's world placement; it is current while localDirty
    * is false.
    */
   Placement worldMatrix;
   boolean localDirty;
   /**
    * Refreshed from the world placement and then reset whenever inverseDirty is found set.
    */
   Placement inverseMatrix;
   boolean inverseDirty;

   /**
    * All caches start dirty, so the first getter call builds them.
    */
   SceneNode2() {
      try {
         this.localMatrix = new Placement();
         this.worldMatrix = new Placement();
         this.localDirty = true;
         this.inverseMatrix = new Placement();
         this.inverseDirty = true;
         new Placement();
         new Placement();
         this.rotation = new Decor();
         this.rotationDirty = true;
         this.dirty = true;
         this.parentNode = null;
         this.firstChild = null;
         this.nextSibling = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, new StringBuilder().append("um.<init>(").append(')').toString());
      }
   }

   /**
    * Sets only the rotation part of the local placement. Children are invalidated too, because
    * their world placement is built on this node's; applyMatrix and setModelTransform are
    * identical.
    */
   public final void setModelOrientation(Quaternion orientation) {
      this.localMatrix.transform.copyFrom(orientation);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   /**
    * Replaces the whole local placement with a copy of matrix; assignMatrix does the same.
    */
   final void setLocalMatrix(Placement matrix) {
      this.localMatrix.copyFrom(matrix);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   /** Movers (SceneRenderer3) turn an actor through this name; the same as setModelOrientation. */
   public final void applyRotation(Quaternion orientation) {
      this.setModelOrientation(orientation);
   }

   public final void applyMatrix(Quaternion orientation) {
      this.localMatrix.transform.copyFrom(orientation);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   public final void setModelTransform(Quaternion orientation) {
      this.localMatrix.transform.copyFrom(orientation);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   final void assignMatrix(Placement matrix) {
      this.localMatrix.copyFrom(matrix);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateAndChildren();
      }

   }

   /**
    * Sets the local position and leaves the rotation as it is; setPosition, setLocation, moveTo,
    * teleport and applyTransform all end here.
    */
   public final void translate(float x, float y, float z) {
      this.localMatrix.position.set(x, y, z);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateAndChildren();
      }

   }

   /** Places the node at position (copied), as translate does for three floats. */
   public final void setPosition(Geometry position) {
      this.translate(position.x, position.y, position.z);
   }

   /** setPosition under the name that DisplayMode's first-commit lines call. */
   public void moveTo(Geometry position) {
      this.setPosition(position);
   }

   /** setPosition under the name that NpcEntity's first-commit line calls it by. */
   public void applyTransform(Geometry position) {
      this.setPosition(position);
   }

   /** Sets the node's position to the three coordinates, as translate does. */
   public final void setPosition(float x, float y, float z) {
      this.translate(x, y, z);
   }

   /** setPosition under the name that DisplayMode's first-commit lines call. */
   public void teleport(float x, float y, float z) {
      this.setPosition(x, y, z);
   }

   /** Places the node at position (copied); the caller keeps and releases position. */
   final void setLocation(Geometry position) {
      this.translate(position.x, position.y, position.z);
   }

   /** Replaces the local placement (rotation and position) with a copy of placement. */
   final void applyPlacement(Placement placement) {
      this.assignMatrix(placement);
   }

   /**
    * Adds offset to the local position instead of replacing it; offsetBy is identical.
    */
   public final void translateBy(Geometry offset) {
      this.localMatrix.position.add(offset);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   public final void scale(float x, float y, float z) {
      this.localMatrix.position.set(x, y, z);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   public final void rotateEuler(float x, float y, float z) {
      this.localMatrix.position.set(x, y, z);
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateAndChildren();
      }

   }

   /**
    * With a parent, a copy of matrix is combined through transferFrom with the placement returned
    * by the parent's getNormalMatrix before being stored; a root node stores matrix as given.
    * concatMatrixB is identical.
    */
   final void concatMatrix(Placement matrix) {
      if(null != this.parentNode) {
         Placement combined = new Placement(matrix);
         combined.transferFrom(this.parentNode.getNormalMatrix());
         this.assignMatrix(combined);
      } else {
         this.assignMatrix(matrix);
      }

   }

   final void concatMatrixB(Placement matrix) {
      if(this.parentNode != null) {
         Placement combined = new Placement(matrix);
         combined.transferFrom(this.parentNode.getNormalMatrix());
         this.assignMatrix(combined);
      } else {
         this.assignMatrix(matrix);
      }

   }

   /**
    * Flags all three caches plus dirty but leaves children alone, which is why the setters here
    * also call invalidateAndChildren on firstChild. markAllDirty and markAllDirtyAlt set the same
    * four flags.
    */
   final void markDirty() {
      this.localDirty = true;
      this.inverseDirty = true;
      this.rotationDirty = true;
      this.dirty = true;
   }

   /**
    * Unlike the setters, this also reaches this node's later siblings and their subtrees, because
    * invalidateAndChildren follows nextSibling.
    */
   final void invalidate() {
      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateAndChildren();
      }

      if(this.nextSibling != null) {
         this.nextSibling.invalidateAndChildren();
      }

   }

   final void markAllDirty() {
      this.localDirty = true;
      this.inverseDirty = true;
      this.rotationDirty = true;
      this.dirty = true;
   }

   // marks this node, its children and its following siblings dirty
   final void invalidateAndChildren() {
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

      // Each sibling is reached by a nested call, so recursion depth grows with sibling count as
      // well as tree depth.
      if(null != this.nextSibling) {
         this.nextSibling.invalidateAndChildren();
      }

   }

   final void markAllDirtyAlt() {
      this.localDirty = true;
      this.inverseDirty = true;
      this.rotationDirty = true;
      this.dirty = true;
   }

   public final void offsetBy(Geometry offset) {
      this.localMatrix.position.add(offset);
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();
      }

   }

   /**
    * Returns the live local placement, not a copy; editing it directly skips the dirty flags.
    * getTransform and getLocalMatrix do the same.
    */
   public final Placement getBaseMatrix() {
      return this.localMatrix;
   }

   /**
    * Rebuilds lazily: it copies localMatrix, then combines it with the parent's world placement,
    * which refreshes itself first, so a chain of dirty ancestors is rebuilt from the root down.
    * getWorldMatrixAlt does the same.
    */
   public final Placement getWorldMatrix() {
      if(this.localDirty) {
         this.localDirty = false;
         this.worldMatrix.copyFrom(this.localMatrix);
         if(null != this.parentNode) {
            this.worldMatrix.transferFrom(this.parentNode.getWorldMatrix());
         }
      }

      return this.worldMatrix;
   }

   /**
    * When inverseDirty is set, this brings the world placement up to date and refreshes
    * inverseMatrix from it; the value returned is worldMatrix. getInverseMatrix,
    * getCachedTransform, getCachedBase, getCachedMatrix and getCachedWorld repeat these steps.
    */
   final Placement getNormalMatrix() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseMatrix.copyFrom(this.getWorldMatrix());
         this.inverseMatrix.reset();
      }

      return this.worldMatrix;
   }

   final Placement getInverseMatrix() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseMatrix.copyFrom(this.getWorldMatrix());
         this.inverseMatrix.reset();
      }

      return this.worldMatrix;
   }

   /**
    * Rebuilds rotation from the world placement only when rotationDirty is set. getRotationCached
    * and getRotation behave the same way, and getCamera, getDecor, getMatrix and getModelTransform
    * forward to getRotation.
    */
   final Decor getRotationMatrix() {
      if(this.rotationDirty) {
         this.rotationDirty = false;
         this.rotation.setFrom(this.getWorldMatrix());
      }

      return this.rotation;
   }

   final Placement getCachedTransform() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseMatrix.copyFrom(this.getWorldMatrix());
         this.inverseMatrix.reset();
      }

      return this.worldMatrix;
   }

   final Decor getRotationCached() {
      if(this.rotationDirty) {
         this.rotationDirty = false;
         this.rotation.setFrom(this.getWorldMatrix());
      }

      return this.rotation;
   }

   final Decor getRotation() {
      if(this.rotationDirty) {
         this.rotationDirty = false;
         this.rotation.setFrom(this.getWorldMatrix());
      }

      return this.rotation;
   }

   /** The cached world rotation that models are drawn with; the same as getRotation. */
   final Decor getCamera() {
      return this.getRotation();
   }

   /** getCamera under the name SceneEntity draws and hit-tests its model with (CachedSceneTile calls getCamera). */
   final Decor getDecor() {
      return this.getRotation();
   }

   /** getCamera under the name SceneLocation2 places the camera and hit-tests its model with. */
   final Decor getMatrix() {
      return this.getRotation();
   }

   final Decor getModelTransform() {
      return this.getRotation();
   }
   /**
    * Returns localMatrix through getTransform, the same live object.
    */
   public final Placement getPlacement() {
      return this.getTransform();
   }


   public final Placement getTransform() {
      return this.localMatrix;
   }

   /** getTransform under the name that TileSpan's first-commit lines call it by. */
   public Placement getLocation() {
      return this.getTransform();
   }

   final Placement getCachedBase() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseMatrix.copyFrom(this.getWorldMatrix());
         this.inverseMatrix.reset();
      }

      return this.worldMatrix;
   }

   final Placement getCachedMatrix() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseMatrix.copyFrom(this.getWorldMatrix());
         this.inverseMatrix.reset();
      }

      return this.worldMatrix;
   }

   final Placement getCachedWorld() {
      if(this.inverseDirty) {
         this.inverseDirty = false;
         this.inverseMatrix.copyFrom(this.getWorldMatrix());
         this.inverseMatrix.reset();
      }

      return this.worldMatrix;
   }

   public final Placement getLocalMatrix() {
      return this.localMatrix;
   }

   public final Placement getWorldMatrixAlt() {
      if(this.localDirty) {
         this.localDirty = false;
         this.worldMatrix.copyFrom(this.localMatrix);
         if(null != this.parentNode) {
            this.worldMatrix.transferFrom(this.parentNode.getWorldMatrix());
         }
      }

      return this.worldMatrix;
   }

   /**
    * Unlinks the node and splices its children into its parent's child list; detachFromParent has
    * the same steps.
    */
   public final void removeFromTree() {
      if(null != this.parentNode) {
         // Walks the parent's child list to the node's predecessor and links past the node, so the
         // node must be in that list.
         SceneNode2 sibling = this.parentNode.firstChild;
         if(sibling == this) {
            this.parentNode.firstChild = this.nextSibling;
         } else {
            while(sibling.nextSibling != this) {
               sibling = sibling.nextSibling;
            }

            sibling.nextSibling = this.nextSibling;
         }
      }

      // The node and its whole subtree are marked dirty before the links change, since their world
      // placements will be rebuilt against a new parent.
      this.markDirty();
      if(null != this.firstChild) {
         this.firstChild.invalidateAndChildren();

         // hand every child over to this node's parent
         SceneNode2 child = this.firstChild;
         while(true) {
            // Combines this node's local placement into each child's through transferFrom, the
            // same call getWorldMatrix uses to combine a node with its parent.
            child.localMatrix.transferFrom(this.localMatrix);
            child.parentNode = this.parentNode;
            if(null == child.nextSibling) {
               // The child chain goes in front of the parent's existing children. Removing B,
               // which has children C1 and C2, from P leaves P's list as C1, C2, then P's earlier
               // children.
               child.nextSibling = this.parentNode.firstChild;
               this.parentNode.firstChild = this.firstChild;
               break;
            }

            child = child.nextSibling;
         }
      }

      // The removed node is left standalone, with no parent, sibling or children.
      this.parentNode = null;
      this.nextSibling = null;
      this.firstChild = null;
   }

   public final void detachFromParent() {
      if(this.parentNode != null) {
         SceneNode2 sibling = this.parentNode.firstChild;
         if(sibling == this) {
            this.parentNode.firstChild = this.nextSibling;
         } else {
            while(sibling.nextSibling != this) {
               sibling = sibling.nextSibling;
            }

            sibling.nextSibling = this.nextSibling;
         }
      }

      this.markDirty();
      if(this.firstChild != null) {
         this.firstChild.invalidateAndChildren();

         // hand every child over to this node's parent
         SceneNode2 child = this.firstChild;
         while(true) {
            child.localMatrix.transferFrom(this.localMatrix);
            child.parentNode = this.parentNode;
            if(child.nextSibling == null) {
               child.nextSibling = this.parentNode.firstChild;
               this.parentNode.firstChild = this.firstChild;
               break;
            }

            child = child.nextSibling;
         }
      }

      this.parentNode = null;
      this.nextSibling = null;
      this.firstChild = null;
   }

}
