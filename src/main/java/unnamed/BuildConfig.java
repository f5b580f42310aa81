package unnamed;

public class BuildConfig extends AbstractRenderer3 {
   boolean visible;
   final Geometry localTransform = new Geometry();
   final Geometry worldTransform = new Geometry(Float.NaN, Float.NaN, Float.NaN);
   MapDataSource model;
   final Geometry pivot = new Geometry(Float.NaN, Float.NaN, Float.NaN);
   final Geometry scratch = new Geometry();

   static int instances;

   @Override
   public void setScale(float scale, int unused) {
      try {
         if(null == this.model) {
            return;
         }

         this.pivot.set(this.model.getEntry(200688549).getPosition(735383920));
         this.owner.render(false, scale, this.worldTransform, this.owner.getRotationMatrix(1563001420), this.pivot, this.scratch, Integer.MAX_VALUE);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.t(" + ')');
      }
   }

   @Override
   public void fillTo(ByteStream stream) {
      DisplayMode displayMode = MinimapDrawer.getDisplayMode(stream.readUnsignedByte((byte)-1), -1266188400);
      int count = stream.readUnsignedShort(-1889040551);
      this.model = this.owner.getOwner(-613554899).resolve(displayMode, count, (byte)116);
      this.localTransform.decode(stream);
      if(stream.readUnsignedByte((byte)-1) == 1) {
         this.visible = true;
      } else {
         this.visible = false;
      }

   }

   @Override
   public Geometry getRegion() {
      Geometry result = Geometry.copyOf(this.pivot);
      Geometry offset = Geometry.copyOf(this.localTransform);
      if(this.visible) {
         offset.rotate(this.model.getSlot(428106289));
      }

      result.add(offset);
      offset.release();
      return result;
   }

   public void setModel(MapDataSource model, Geometry transform, boolean visible, int unused) {
      try {
         this.model = model;
         this.localTransform.set(transform);
         this.visible = visible;
         this.model.getEntry(200688549);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.m(" + ')');
      }
   }

   @Override
   public boolean isVisible(int unused) {
      try {
         return !Float.isNaN(this.worldTransform.x);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.b(" + ')');
      }
   }

   @Override
   public void drawLayer(Graphics2 graphics, Decor camera, int offsetX, int offsetZ, float scale, int unused) {
      try {
         // the camera looks from the owner's look target towards this position, with the y axis flipped
         Geometry eye = Geometry.copyOf(this.owner.getLookTarget((byte)0));
         eye.x -= (float)offsetX;
         eye.z -= (float)offsetZ;
         eye.y *= -1.0F;
         Geometry target = this.getBuffer((byte)40);
         target.x -= (float)offsetX;
         target.z -= (float)offsetZ;
         target.y *= -1.0F;
         camera.lookAt(eye.x, eye.y, eye.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
         eye.release();
         target.release();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.v(" + ')');
      }
   }

   @Override
   public boolean isReady() {
      return !Float.isNaN(this.worldTransform.x);
   }

   public Geometry getWorldTransform() {
      return this.worldTransform;
   }

   public Geometry getWorldTransformAlt(byte unused) {
      try {
         return this.worldTransform;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.n(" + ')');
      }
   }

   /**
    * getBuffer (ajy.g) under the name that AngleCommand's first-commit lines call: their guards (110, 58, 32, 49) vary
    * per site as getBuffer's do (110 here, 32 in Graphics3), where getWorldTransformAlt takes 66 at every call.
    */
   public Geometry getMatrix(byte unused) {
      return this.getBuffer(unused);
   }

   @Override
   public Geometry getBuffer(byte unused) {
      try {
         Geometry result = Geometry.copyOf(this.worldTransform);
         Geometry offset = Geometry.copyOf(this.localTransform);
         if(this.visible) {
            offset.rotate(this.model.getSlot(428106289));
         }

         result.add(offset);
         offset.release();
         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.g(" + ')');
      }
   }

   public void refreshModel(int unused) {
      try {
         if(null != this.model) {
            this.model = this.owner.getOwner(1013406047).resolve(this.model.getLookup(998084412), this.model.getCount((byte)0), (byte)36);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.u(" + ')');
      }
   }

   @Override
   public boolean isActive() {
      return !Float.isNaN(this.worldTransform.x);
   }

   @Override
   public void drawQuad(Graphics2 graphics, Decor camera, int offsetX, int offsetZ, float scale) {
      Geometry eye = Geometry.copyOf(this.owner.getLookTarget((byte)0));
      eye.x -= (float)offsetX;
      eye.z -= (float)offsetZ;
      eye.y *= -1.0F;
      Geometry target = this.getBuffer((byte)110);
      target.x -= (float)offsetX;
      target.z -= (float)offsetZ;
      target.y *= -1.0F;
      camera.lookAt(eye.x, eye.y, eye.z, target.x, target.y, target.z, 0.0F, 1.0F, 0.0F);
      eye.release();
      target.release();
   }

   @Override
   public Geometry getSurface() {
      Geometry result = Geometry.copyOf(this.worldTransform);
      Geometry offset = Geometry.copyOf(this.localTransform);
      if(this.visible) {
         offset.rotate(this.model.getSlot(428106289));
      }

      result.add(offset);
      offset.release();
      return result;
   }

   @Override
   public Geometry getTarget() {
      Geometry result = Geometry.copyOf(this.worldTransform);
      Geometry offset = Geometry.copyOf(this.localTransform);
      if(this.visible) {
         offset.rotate(this.model.getSlot(428106289));
      }

      result.add(offset);
      offset.release();
      return result;
   }

   @Override
   public Geometry getPalette() {
      Geometry result = Geometry.copyOf(this.worldTransform);
      Geometry offset = Geometry.copyOf(this.localTransform);
      if(this.visible) {
         offset.rotate(this.model.getSlot(428106289));
      }

      result.add(offset);
      offset.release();
      return result;
   }

   @Override
   public Geometry getClip() {
      Geometry result = Geometry.copyOf(this.worldTransform);
      Geometry offset = Geometry.copyOf(this.localTransform);
      if(this.visible) {
         offset.rotate(this.model.getSlot(428106289));
      }

      result.add(offset);
      offset.release();
      return result;
   }

   @Override
   public Geometry getCanvas() {
      Geometry result = Geometry.copyOf(this.worldTransform);
      Geometry offset = Geometry.copyOf(this.localTransform);
      if(this.visible) {
         offset.rotate(this.model.getSlot(428106289));
      }

      result.add(offset);
      offset.release();
      return result;
   }

   public BuildConfig(Graphics3 graphics) {
      super(graphics);

      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.<init>(" + ')');
      }
   }

   @Override
   public Geometry getLayer(int unused) {
      try {
         Geometry result = Geometry.copyOf(this.pivot);
         Geometry offset = Geometry.copyOf(this.localTransform);
         if(this.visible) {
            offset.rotate(this.model.getSlot(428106289));
         }

         result.add(offset);
         offset.release();
         return result;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.o(" + ')');
      }
   }

   @Override
   public void clearTo(ByteStream stream) {
      DisplayMode displayMode = MinimapDrawer.getDisplayMode(stream.readUnsignedByte((byte)-1), 115820670);
      int count = stream.readUnsignedShort(-1889040551);
      this.model = this.owner.getOwner(553757653).resolve(displayMode, count, (byte)2);
      this.localTransform.decode(stream);
      if(stream.readUnsignedByte((byte)-1) == 1) {
         this.visible = true;
      } else {
         this.visible = false;
      }

   }

   @Override
   public void drawTo(ByteStream stream) {
      DisplayMode displayMode = MinimapDrawer.getDisplayMode(stream.readUnsignedByte((byte)-1), 307939233);
      int count = stream.readUnsignedShort(-1889040551);
      this.model = this.owner.getOwner(-786424764).resolve(displayMode, count, (byte)4);
      this.localTransform.decode(stream);
      if(stream.readUnsignedByte((byte)-1) == 1) {
         this.visible = true;
      } else {
         this.visible = false;
      }

   }

   @Override
   public void setAlpha(float scale) {
      if(null == this.model) {
         return;
      }

      this.pivot.set(this.model.getEntry(200688549).getPosition(1493346966));
      this.owner.render(false, scale, this.worldTransform, this.owner.getRotationMatrix(422622244), this.pivot, this.scratch, Integer.MAX_VALUE);
   }

   public void assignModel(MapDataSource model, Geometry transform, boolean visible) {
      this.model = model;
      this.localTransform.set(transform);
      this.visible = visible;
      this.model.getEntry(200688549);
   }

   public void reloadModel() {
      if(null != this.model) {
         this.model = this.owner.getOwner(770888401).resolve(this.model.getLookup(998084412), this.model.getCount((byte)0), (byte)70);
      }

   }

   @Override
   public void blitTo(ByteStream stream, int unused) {
      try {
         DisplayMode displayMode = MinimapDrawer.getDisplayMode(stream.readUnsignedByte((byte)-1), -1674193388);
         int count = stream.readUnsignedShort(-1889040551);
         this.model = this.owner.getOwner(-72047523).resolve(displayMode, count, (byte)75);
         this.localTransform.decode(stream);
         if(stream.readUnsignedByte((byte)-1) == 1) {
            this.visible = true;
         } else {
            this.visible = false;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.h(" + ')');
      }
   }

   static final void pushAltIdCount(ScriptState3 state, int unused) {
      try {
         int id = state.intStack[(state.intSp -= -1276300559) * 1459453457];
         CharKeyTable table = PageDefinition.sharedConfig.get(id, 562951929);
         if(null == table.altIds) {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = 0;
         } else {
            state.intStack[(state.intSp -= 1276300559) * 1459453457 - 1] = table.altIds.length;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "ajy.aez(" + ')');
      }
   }
}
