/*
 * Drives one sound through a lifecycle kept in state. setResource binds a resource and sets
 * ASSIGNED, and request or play move the op to REQUESTED. update then moves it to READY once the
 * resource reports DEFAULT status, gets a SoundSource from the driver, loads data or a streaming
 * adapter into it and marks the op PLAYING. Later passes release finished sources until the op
 * becomes FINISHED or STOPPED. Stop, fade, pause and volume calls act on the sources list and skip
 * any source whose target is no longer this op, while a tick-driven delay can trigger play and
 * shutdown releases everything and parks the op as RELEASED.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionOp {

   // Int fields are stored scrambled; every read and write goes through a fixed multiplier.
   ResourceStore2 resource;
   /**
    * Loop start point passed to SoundSource.load when a source starts; it is kept in stored form
    * and read back through the multiplier.
    */
   int loopStart;
   /**
    * Lifecycle position that every request, play, stop and update step checks before acting;
    * states are ranked by their value read through the multiplier.
    */
   LodLevel state;
   /**
    * Set when playback is wanted; update only acquires a source when state is READY and this is
    * true, and clears it once a source starts, as do the stop paths.
    */
   boolean playRequested;
   /**
    * Sources started by this op; a source can later report another target, so each loop drops
    * entries whose getTarget is not this op.
    */
   List sources;
   Object tag;
   Geometry geometry;
   /**
    * Sound type handed to SoundSource.load as its third argument; reset and the constructor
    * restore the same stored default.
    */
   int trackIndex;
   boolean loop;
   /**
    * Rate handed to SoundSource.load; starts at 1.0 and the setters refuse negative values.
    */
   float pitch;
   /**
    * Target gain for new and running sources; setResource zeroes it.
    */
   float volume;
   Object attachment;
   float speed;
   float position;
   /**
    * Countdown for a delayed play; tickDelay lowers it by one per unheld call and it rests at -1
    * after passing zero.
    */
   int delayTicks;
   /**
    * Supplies sources through acquireSource; set only by the constructor and left untouched by
    * reset.
    */
   SoundDriverBase driver;
   /**
    * Handed to each source right after it starts playing.
    */
   SteeringFunction listener;
   /**
    * Fade length saved by setVolume when no source exists; while it is positive, update loads a
    * new source silent and ramps it to volume over this time.
    */
   int pendingFadeTime;
   /**
    * While true, tickDelay leaves delayTicks unchanged.
    */
   boolean delayHeld;

   public float getPosition(int unused) {
      try {
         return this.position;
      } catch (RuntimeException ex) {
         // The RuntimeException goes to ErrorWrapper.wrap with a label string, and the returned
         // exception is thrown; every wrapped method in this class follows the same pattern.
         throw ErrorWrapper.wrap(ex, "op.k(" + ')');
      }
   }

   /**
    * Returns every field except driver to its constructor default and empties sources without
    * releasing them, so a caller that still owns sources must release them first, as shutdown
    * does. The op ends IDLE, where request and play do nothing until a resource is bound.
    */
   void reset(short unused) {
      try {
         this.resource = null;
         this.state = LodLevel.IDLE;
         this.playRequested = false;
         // The same list object is kept; the constructor is the only place that creates it.
         this.sources.clear();
         this.tag = null;
         this.geometry = null;
         // Stored form of the default track index, the same value the constructor writes.
         this.trackIndex = 1202723823;
         this.loop = false;
         this.loopStart = 0;
         this.volume = 0.0F;
         this.listener = null;
         this.speed = 0.0F;
         this.position = 0.0F;
         this.delayTicks = 0;
         this.delayHeld = false;
         this.attachment = null;
         this.pendingFadeTime = 0;
         this.pitch = 1.0F;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.t(" + ')');
      }
   }

   /**
    * Binding zeroes volume, so a volume set before binding is lost and has to be set again
    * afterwards; ASSIGNED is the state from which request and play can act.
    */
   public void setResource(ResourceStore2 resource, int unused) {
      try {
         this.resource = resource;
         this.volume = 0.0F;
         this.state = LodLevel.ASSIGNED;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.b(" + ')');
      }
   }

   /** setResource (op.b) under the name that CachedArchive's first-commit lines call. */
   public void bind(ResourceStore2 resource, int unused) {
      this.setResource(resource, unused);
   }

   public void shutdown(int unused) {
      try {
         if(LodLevel.STOPPED != this.state && this.state != LodLevel.FINISHED) {
            // A fade time of 0 takes the immediate branch of stopOrFade, so owned sources are
            // stopped before the loop below releases them.
            this.stopOrFade(0, -410298396);
         }

         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            // A source whose target is another op is only taken off the list, not released,
            // because that op now uses it.
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.release((byte) -110);
            }
         }

         // reset leaves the state IDLE, so RELEASED must be written after it for the op to read as
         // shut down.
         this.reset((short) -14829);
         this.state = LodLevel.RELEASED;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.g(" + ')');
      }
   }

   /**
    * Moves the op to REQUESTED so update starts loading the resource, without asking for playback.
    * Nothing changes when a play is already pending, when the state is CLOSED, RELEASED, IDLE or
    * FADING, or when the state ranks above ASSIGNED and below STOPPED.
    */
   public void request(byte unused) {
      try {
         if(this.playRequested) {
            return;
         }

         if(LodLevel.CLOSED != this.state && LodLevel.RELEASED != this.state && this.state != LodLevel.IDLE && this.state != LodLevel.FADING) {
            // Example: an op in ASSIGNED fails this test, since its value is not above ASSIGNED's,
            // and becomes REQUESTED; an op in STOPPED also fails it, since it is not below
            // STOPPED, and is requested again.
            if(-1853243035 * this.state.value > -1853243035 * LodLevel.ASSIGNED.value && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
               return;
            }

            this.state = LodLevel.REQUESTED;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.o(" + ')');
      }
   }

   /**
    * Asks for playback. In REQUESTED or READY with no play pending, only the flag is set, because
    * loading is already under way. Otherwise a state ranked from REQUESTED up to but not including
    * STOPPED is left as it is, and any other allowed state restarts the request with the flag set.
    */
   public void play(int unused) {
      try {
         if(this.state != LodLevel.CLOSED && this.state != LodLevel.RELEASED && LodLevel.IDLE != this.state && LodLevel.FADING != this.state) {
            if(LodLevel.REQUESTED != this.state && LodLevel.READY != this.state || this.playRequested) {
               // Example: a STOPPED op fails this range test, so it goes back to REQUESTED with
               // playRequested true, and the next update starts a fresh source for it.
               if(this.state.value * -1853243035 >= -1853243035 * LodLevel.REQUESTED.value && this.state.value * -1853243035 < -1853243035 * LodLevel.STOPPED.value) {
                  return;
               }

               this.state = LodLevel.REQUESTED;
               this.playRequested = true;
               return;
            }

            this.playRequested = true;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.v(" + ')');
      }
   }

   /**
    * Ends playback at once or fades it out. update finishes a fade by stopping sources that reach
    * zero gain and then setting STOPPED.
    */
   public void stopOrFade(int fadeTime, int unused) {
      try {
         // A state ranked at STOPPED or beyond has nothing left to stop.
         if(-1853243035 * this.state.value >= LodLevel.STOPPED.value * -1853243035) {
            return;
         }

         // Below PLAYING this op has started no source yet, so clearing the pending play is enough
         // to keep update from starting one.
         if(this.state.value * -1853243035 < LodLevel.PLAYING.value * -1853243035) {
            this.state = LodLevel.STOPPED;
            this.playRequested = false;
            return;
         }

         // Zero or negative fadeTime stops each owned source now; a positive fadeTime only ramps
         // each owned source to gain 0 and marks the op FADING, leaving the stop to later update
         // passes.
         if(fadeTime <= 0) {
            Iterator iterator = this.sources.iterator();

            while(iterator.hasNext()) {
               SoundSource source = (SoundSource)iterator.next();
               if(source.getTarget((byte) 0) != this) {
                  iterator.remove();
               } else {
                  source.stop(-684484065);
               }
            }

            this.state = LodLevel.STOPPED;
            this.playRequested = false;
         } else {
            this.state = LodLevel.FADING;

            Iterator iterator = this.sources.iterator();

            while(iterator.hasNext()) {
               SoundSource source = (SoundSource)iterator.next();
               if(source.getTarget((byte) 0) != this) {
                  iterator.remove();
               } else {
                  source.setVolumeFade(0.0F, fadeTime, -1496472997);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.h(" + ')');
      }
   }

   /**
    * Same steps as play(int) without the exception wrapping; requestPlay is another copy, so a
    * change to the play rules has to be repeated in each.
    */
   public void startPlayback() {
      if(this.state != LodLevel.CLOSED && this.state != LodLevel.RELEASED && LodLevel.IDLE != this.state && LodLevel.FADING != this.state) {
         if(LodLevel.REQUESTED != this.state && LodLevel.READY != this.state || this.playRequested) {
            if(this.state.value * -1853243035 >= -1853243035 * LodLevel.REQUESTED.value && this.state.value * -1853243035 < -1853243035 * LodLevel.STOPPED.value) {
               return;
            }

            this.state = LodLevel.REQUESTED;
            this.playRequested = true;
            return;
         }

         this.playRequested = true;
      }
   }

   /**
    * Same as releaseDelay without the wrapping: it clears the hold and reports whether the count
    * is nonzero.
    */
   public boolean resumeDelay() {
      this.delayHeld = false;
      return 0 != this.delayTicks * 1605983943;
   }

   public Object peekAttachment() {
      return this.attachment;
   }

   // Starts a requested sound once its resource is loaded, then drops sources that have ended.
   public void update(int unused) {
      try {
         // A REQUESTED op waits here until the resource status is RenderMode2.DEFAULT; any other
         // status keeps it REQUESTED for a later pass.
         if(this.state == LodLevel.REQUESTED && this.resource.getStatus(2145788575) == RenderMode2.DEFAULT) {
            this.state = LodLevel.READY;
         }

         if(this.state == LodLevel.READY && this.playRequested) {
            // A null source leaves the op READY with the play still pending, so the acquire is
            // tried again on the next update.
            SoundSource source = this.driver.acquireSource(this.resource.getSourceKey(169083274), -2116093056);
            if(source != null) {
               // A streamed resource passes no data and is fed through a ByteSourceAdapter
               // wrapping this op; otherwise the resource's data is passed and the adapter
               // argument is null.
               boolean streamed = this.resource.isStreamed(1155807589);
               ByteSourceAdapter adapter = new ByteSourceAdapter(this);
               // The source starts at gain 0 when a fade is pending and at volume otherwise; the
               // setVolumeFade call below then ramps to volume. Example: setVolume(0.8, 50) with
               // no source yet stores a pending fade of 50, so the source loads silent and rises
               // to 0.8 over 50.
               if(true == source.load(streamed?null:this.resource.getData(0, 1487075620), streamed?adapter:null, this.trackIndex * 1744932081, this.pendingFadeTime * -42187297 > 0?0.0F:this.volume, false, this.loop, 686423475 * this.loopStart, this.pitch, this, 1902823286)) {
                  this.state = LodLevel.PLAYING;
                  source.setListener(this.listener, (byte) 37);
                  source.setVolumeFade(this.volume, -42187297 * this.pendingFadeTime, -1297955350);
                  source.reset(-1737749793);
                  this.sources.add(source);
                  this.playRequested = false;
               } else {
                  // A failed load marks the op FINISHED only when the source reports
                  // SourceState.MODE_7; otherwise it stays READY and the load is retried on a
                  // later pass. The source is released in both cases.
                  if(source.getStateCurrent((byte) 62) == SourceState.MODE_7) {
                     this.state = LodLevel.FINISHED;
                  }

                  source.release((byte) -16);
               }
            }
         }

         Iterator iterator = this.sources.iterator();
         // allDone starts true and is cleared by any owned source still in use, so an op in the
         // completion range with an empty list is completed below.
         boolean allDone = true;

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               if(this.state == LodLevel.FADING) {
                  // During a fade, a source whose gain has reached exactly 0 is stopped, and any
                  // source still audible keeps the op from completing in this pass.
                  if(source.getGain(1930472860) == 0.0F) {
                     source.stop(-684484065);
                  } else {
                     allDone = false;
                  }
               }

               // A source that reports neither stopped nor active stays in the list; any other
               // source is released and removed through the iterator, which allows removal
               // mid-loop.
               if(!source.isStopped(468082252) && !source.isActive(-1270247115)) {
                  allDone = false;
               } else {
                  source.release((byte) -71);
                  iterator.remove();
               }
            }
         }

         // Only a state ranked from PLAYING up to but not including STOPPED can complete: a fade
         // ends as STOPPED and anything else as FINISHED.
         if(allDone && -1853243035 * this.state.value >= LodLevel.PLAYING.value * -1853243035 && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
            if(this.state == LodLevel.FADING) {
               this.state = LodLevel.STOPPED;
            } else {
               this.state = LodLevel.FINISHED;
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.x(" + ')');
      }
   }

   public LodLevel getState(int unused) {
      try {
         return this.state;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.j(" + ')');
      }
   }

   public void setTag(Object tag, int unused) {
      try {
         this.tag = tag;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.f(" + ')');
      }
   }

   public void requestIdle() {
      if(this.playRequested) {
         return;
      }

      if(LodLevel.CLOSED != this.state && LodLevel.RELEASED != this.state && this.state != LodLevel.IDLE && this.state != LodLevel.FADING) {
         if(-1853243035 * this.state.value > -1853243035 * LodLevel.ASSIGNED.value && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
            return;
         }

         this.state = LodLevel.REQUESTED;
      }
   }

   public void setListener(SteeringFunction listener, int unused) {
      try {
         this.listener = listener;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.l(" + ')');
      }
   }

   public Object getAttachment(byte unused) {
      try {
         return this.attachment;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.r(" + ')');
      }
   }

   /**
    * Reads the stored value back through the multiplier that matches setTrackIndex's write; update
    * passes the same read-back value to SoundSource.load.
    */
   public int getTrackIndex(int unused) {
      try {
         return 1744932081 * this.trackIndex;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.q(" + ')');
      }
   }

   public void setTrackIndex(int index, byte unused) {
      try {
         this.trackIndex = index * -1202723823;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.e(" + ')');
      }
   }

   /**
    * Sets STOPPED and locks playback on each owned source without stopping or releasing it.
    * Sources with another target are skipped but stay in the list. Because STOPPED ranks at the
    * top of the stop range, stopOrFade does nothing afterwards, while resume unlocks the same
    * sources. pauseAll, suspend and hold are copies.
    */
   public void pause(int unused) {
      try {
         Iterator iterator = this.sources.iterator();
         this.state = LodLevel.STOPPED;

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) == this) {
               source.lockPlayback((byte) -33);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.a(" + ')');
      }
   }

   public ResourceStore2 getStore(int unused) {
      return this.getResource(unused);
   }

   public ResourceStore2 getResource(int unused) {
      try {
         return this.resource;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.s(" + ')');
      }
   }

   public void setGeometry(Geometry geometry, int unused) {
      try {
         this.geometry = geometry;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.m(" + ')');
      }
   }

   public void applyFlag(boolean enabled) {
   }

   public Object getTag(int unused) {
      try {
         return this.tag;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.w(" + ')');
      }
   }

   /**
    * The list created here is the only sources list the op has for its whole life, and driver set
    * here is never replaced.
    */
   public ActionOp(SoundDriverBase driver) {
      try {
         this.state = LodLevel.IDLE;
         this.playRequested = false;
         this.pendingFadeTime = 0;
         this.trackIndex = 1202723823;
         this.pitch = 1.0F;
         this.driver = driver;
         this.sources = new ArrayList();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.<init>(" + ')');
      }
   }

   public void setSpeed(float speed, int unused) {
      try {
         this.speed = speed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.z(" + ')');
      }
   }

   public void setPosition(float position, int unused) {
      try {
         this.position = position;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.p(" + ')');
      }
   }

   /**
    * Stores ticks through the multiplier. Example: setDelay(2, false) followed by three tickDelay
    * calls gives counts 1, 0 and -1, and play is called only on the second call.
    */
   public void setDelay(int ticks, boolean held, int unused) {
      try {
         this.delayHeld = held;
         this.delayTicks = 2069365495 * ticks;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.y(" + ')');
      }
   }

   /**
    * Clears the hold and returns true for any nonzero count, including the -1 left after tickDelay
    * passes zero, so true alone does not mean a delay is still pending.
    */
   public boolean releaseDelay(int unused) {
      try {
         this.delayHeld = false;
         return 0 != this.delayTicks * 1605983943;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.ah(" + ')');
      }
   }

   /**
    * Stores the attachment only, unlike attach(Object, int), which binds a resource.
    */
   public void attach(Object attachment) {
      this.attachment = attachment;
   }

   /**
    * Same steps as update(int) without the wrapping, and process() is another copy; tick(int) is
    * different and only steps the delay.
    */
   public void tick() {
      if(this.state == LodLevel.REQUESTED && this.resource.getStatus(2145788575) == RenderMode2.DEFAULT) {
         this.state = LodLevel.READY;
      }

      if(this.state == LodLevel.READY && this.playRequested) {
         SoundSource source = this.driver.acquireSource(this.resource.getSourceKey(169083274), -2139730943);
         if(source != null) {
            boolean streamed = this.resource.isStreamed(625227712);
            ByteSourceAdapter adapter = new ByteSourceAdapter(this);
            if(true == source.load(streamed?null:this.resource.getData(0, 189269338), streamed?adapter:null, this.trackIndex * 1744932081, this.pendingFadeTime * -42187297 > 0?0.0F:this.volume, false, this.loop, 686423475 * this.loopStart, this.pitch, this, 1558382117)) {
               this.state = LodLevel.PLAYING;
               source.setListener(this.listener, (byte) -57);
               source.setVolumeFade(this.volume, -42187297 * this.pendingFadeTime, -1336600889);
               source.reset(-1737749793);
               this.sources.add(source);
               this.playRequested = false;
            } else {
               if(source.getStateCurrent((byte) 69) == SourceState.MODE_7) {
                  this.state = LodLevel.FINISHED;
               }

               source.release((byte) -66);
            }
         }
      }

      Iterator iterator = this.sources.iterator();
      boolean allDone = true;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) != this) {
            iterator.remove();
         } else {
            if(this.state == LodLevel.FADING) {
               if(source.getGain(-588153674) == 0.0F) {
                  source.stop(-684484065);
               } else {
                  allDone = false;
               }
            }

            if(!source.isStopped(898424016) && !source.isActive(-1577966959)) {
               allDone = false;
            } else {
               source.release((byte) -119);
               iterator.remove();
            }
         }
      }

      if(allDone && -1853243035 * this.state.value >= LodLevel.PLAYING.value * -1853243035 && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
         if(this.state == LodLevel.FADING) {
            this.state = LodLevel.STOPPED;
         } else {
            this.state = LodLevel.FINISHED;
         }
      }

   }

   /**
    * Another copy of releaseDelay's body without the wrapping.
    */
   public boolean unholdDelay() {
      this.delayHeld = false;
      return 0 != this.delayTicks * 1605983943;
   }

   public void setFlag(boolean enabled, byte unused) {
      try {
         return;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.d(" + ')');
      }
   }

   /**
    * The same field resets as reset(short), again without releasing the sources being cleared.
    */
   void clear() {
      this.resource = null;
      this.state = LodLevel.IDLE;
      this.playRequested = false;
      this.sources.clear();
      this.tag = null;
      this.geometry = null;
      this.trackIndex = 1202723823;
      this.loop = false;
      this.loopStart = 0;
      this.volume = 0.0F;
      this.listener = null;
      this.speed = 0.0F;
      this.position = 0.0F;
      this.delayTicks = 0;
      this.delayHeld = false;
      this.attachment = null;
      this.pendingFadeTime = 0;
      this.pitch = 1.0F;
   }

   /**
    * Same body as setResource; bindResource and useResource are further copies.
    */
   public void assignResource(ResourceStore2 resource) {
      this.resource = resource;
      this.volume = 0.0F;
      this.state = LodLevel.ASSIGNED;
   }

   public void bindResource(ResourceStore2 resource) {
      this.resource = resource;
      this.volume = 0.0F;
      this.state = LodLevel.ASSIGNED;
   }

   public void useResource(ResourceStore2 resource) {
      this.resource = resource;
      this.volume = 0.0F;
      this.state = LodLevel.ASSIGNED;
   }

   /**
    * Same steps as shutdown without the wrapping; destroy is another copy.
    */
   public void dispose() {
      if(LodLevel.STOPPED != this.state && this.state != LodLevel.FINISHED) {
         this.stopOrFade(0, 1098259736);
      }

      Iterator iterator = this.sources.iterator();

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) != this) {
            iterator.remove();
         } else {
            source.release((byte) -80);
         }
      }

      this.reset((short) 5324);
      this.state = LodLevel.RELEASED;
   }

   /**
    * Stores the new target gain and fades each owned source to it over fadeTime, dropping sources
    * with another target along the way; count tallies the owned ones.
    */
   public void setVolume(float volume, int fadeTime, byte unused) {
      try {
         this.volume = volume;
         int count = 0;
         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.setVolumeFade(this.volume, fadeTime, -1312260486);
               ++count;
            }
         }

         // With no source yet, the fade is applied when playback starts.
         if(count == 0) {
            // When at least one owned source exists this field is left alone, so an earlier
            // pending fade stays for the next start.
            this.pendingFadeTime = fadeTime * 244954655;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.af(" + ')');
      }
   }

   /**
    * Sets REQUESTED and unlocks each owned source that a pause locked; resume(int), unpause and
    * continuePlayback are copies. From REQUESTED, the next update moves the op to READY again once
    * the resource status is DEFAULT.
    */
   public void resumeAll() {
      Iterator iterator = this.sources.iterator();
      this.state = LodLevel.REQUESTED;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) == this) {
            source.unlockPlayback((byte) 14);
         }
      }

   }

   /**
    * A negative pitch is ignored and the previous one kept, while 0 is accepted; assignPitch,
    * applyPitch and updatePitch repeat this check.
    */
   public void setPitch(float pitch, int unused) {
      try {
         if(pitch < 0.0F) {
            return;
         }

         this.pitch = pitch;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.ak(" + ')');
      }
   }

   /**
    * Same body as request(byte) without the wrapping; requestIdle, requestPrepare, requestQueue
    * and requestPending are further copies.
    */
   public void requestLoad() {
      if(this.playRequested) {
         return;
      }

      if(LodLevel.CLOSED != this.state && LodLevel.RELEASED != this.state && this.state != LodLevel.IDLE && this.state != LodLevel.FADING) {
         if(-1853243035 * this.state.value > -1853243035 * LodLevel.ASSIGNED.value && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
            return;
         }

         this.state = LodLevel.REQUESTED;
      }
   }

   /**
    * Same as setDelay without the wrapping; assignDelay and applyDelay are further copies.
    */
   public void scheduleDelay(int ticks, boolean held) {
      this.delayHeld = held;
      this.delayTicks = 2069365495 * ticks;
   }

   public void requestPrepare() {
      if(this.playRequested) {
         return;
      }

      if(LodLevel.CLOSED != this.state && LodLevel.RELEASED != this.state && this.state != LodLevel.IDLE && this.state != LodLevel.FADING) {
         if(-1853243035 * this.state.value > -1853243035 * LodLevel.ASSIGNED.value && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
            return;
         }

         this.state = LodLevel.REQUESTED;
      }
   }

   public void requestPlay() {
      if(this.state != LodLevel.CLOSED && this.state != LodLevel.RELEASED && LodLevel.IDLE != this.state && LodLevel.FADING != this.state) {
         if(LodLevel.REQUESTED != this.state && LodLevel.READY != this.state || this.playRequested) {
            if(this.state.value * -1853243035 >= -1853243035 * LodLevel.REQUESTED.value && this.state.value * -1853243035 < -1853243035 * LodLevel.STOPPED.value) {
               return;
            }

            this.state = LodLevel.REQUESTED;
            this.playRequested = true;
            return;
         }

         this.playRequested = true;
      }
   }

   // Counts the start delay down unless it is held, and requests playback when it reaches zero.
   public void tickDelay(int unused) {
      try {
         // The count is lowered only while it reads 0 or more, so it rests at -1. Subtracting the
         // stored form of 1 lowers the read-back count by exactly one, because multiplying by a
         // fixed value distributes over subtraction even when int arithmetic wraps.
         if(this.delayTicks * 1605983943 > -1 && !this.delayHeld) {
            this.delayTicks -= 2069365495;
         }

         // play runs on every call that finds the count at 0, so a count of 0 that is held repeats
         // it each tick. An op whose delay was never set starts at 0, is moved to -1 by its first
         // unheld call and so never plays from here.
         if(this.delayTicks * 1605983943 == 0) {
            this.play(56079023);
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.ao(" + ')');
      }
   }

   public Geometry getGeometry(int unused) {
      try {
         return this.geometry;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.u(" + ')');
      }
   }

   /**
    * Same body as stopOrFade without the wrapping; fadeOut(int), haltSources and endPlayback are
    * further copies.
    */
   public void stopFading(int fadeTime) {
      if(-1853243035 * this.state.value >= LodLevel.STOPPED.value * -1853243035) {
         return;
      }

      if(this.state.value * -1853243035 < LodLevel.PLAYING.value * -1853243035) {
         this.state = LodLevel.STOPPED;
         this.playRequested = false;
         return;
      }

      if(fadeTime <= 0) {
         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.stop(-684484065);
            }
         }

         this.state = LodLevel.STOPPED;
         this.playRequested = false;
      } else {
         this.state = LodLevel.FADING;

         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.setVolumeFade(0.0F, fadeTime, -1834555239);
            }
         }
      }

   }

   public void fadeOut(int fadeTime) {
      if(-1853243035 * this.state.value >= LodLevel.STOPPED.value * -1853243035) {
         return;
      }

      if(this.state.value * -1853243035 < LodLevel.PLAYING.value * -1853243035) {
         this.state = LodLevel.STOPPED;
         this.playRequested = false;
         return;
      }

      if(fadeTime <= 0) {
         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.stop(-684484065);
            }
         }

         this.state = LodLevel.STOPPED;
         this.playRequested = false;
      } else {
         this.state = LodLevel.FADING;

         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.setVolumeFade(0.0F, fadeTime, -2096077791);
            }
         }
      }

   }

   public void haltSources(int fadeTime) {
      if(-1853243035 * this.state.value >= LodLevel.STOPPED.value * -1853243035) {
         return;
      }

      if(this.state.value * -1853243035 < LodLevel.PLAYING.value * -1853243035) {
         this.state = LodLevel.STOPPED;
         this.playRequested = false;
         return;
      }

      if(fadeTime <= 0) {
         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.stop(-684484065);
            }
         }

         this.state = LodLevel.STOPPED;
         this.playRequested = false;
      } else {
         this.state = LodLevel.FADING;

         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.setVolumeFade(0.0F, fadeTime, -1840698715);
            }
         }
      }

   }

   public void pauseAll() {
      Iterator iterator = this.sources.iterator();
      this.state = LodLevel.STOPPED;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) == this) {
            source.lockPlayback((byte) -25);
         }
      }

   }

   public void suspend() {
      Iterator iterator = this.sources.iterator();
      this.state = LodLevel.STOPPED;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) == this) {
            source.lockPlayback((byte) -74);
         }
      }

   }

   public void assignPosition(float position) {
      this.position = position;
   }

   public void unpause() {
      Iterator iterator = this.sources.iterator();
      this.state = LodLevel.REQUESTED;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) == this) {
            source.unlockPlayback((byte) 101);
         }
      }

   }

   public void continuePlayback() {
      Iterator iterator = this.sources.iterator();
      this.state = LodLevel.REQUESTED;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) == this) {
            source.unlockPlayback((byte) 98);
         }
      }

   }

   public void destroy() {
      if(LodLevel.STOPPED != this.state && this.state != LodLevel.FINISHED) {
         this.stopOrFade(0, 1729950303);
      }

      Iterator iterator = this.sources.iterator();

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) != this) {
            iterator.remove();
         } else {
            source.release((byte) -123);
         }
      }

      this.reset((short) 3185);
      this.state = LodLevel.RELEASED;
   }

   public void attachListener(SteeringFunction listener) {
      this.listener = listener;
   }

   /**
    * Same as setLoop without the wrapping; applyLoop is another copy.
    */
   public void assignLoop(boolean loop, int start) {
      this.loop = loop;
      this.loopStart = start * 2029058427;
   }

   public void assignListener(SteeringFunction listener) {
      this.listener = listener;
   }

   public void process() {
      if(this.state == LodLevel.REQUESTED && this.resource.getStatus(2145788575) == RenderMode2.DEFAULT) {
         this.state = LodLevel.READY;
      }

      if(this.state == LodLevel.READY && this.playRequested) {
         SoundSource source = this.driver.acquireSource(this.resource.getSourceKey(169083274), -1889821553);
         if(source != null) {
            boolean streamed = this.resource.isStreamed(837124577);
            ByteSourceAdapter adapter = new ByteSourceAdapter(this);
            if(true == source.load(streamed?null:this.resource.getData(0, 607026316), streamed?adapter:null, this.trackIndex * 1744932081, this.pendingFadeTime * -42187297 > 0?0.0F:this.volume, false, this.loop, 686423475 * this.loopStart, this.pitch, this, 1017934619)) {
               this.state = LodLevel.PLAYING;
               source.setListener(this.listener, (byte) 24);
               source.setVolumeFade(this.volume, -42187297 * this.pendingFadeTime, -1183998038);
               source.reset(-1737749793);
               this.sources.add(source);
               this.playRequested = false;
            } else {
               if(source.getStateCurrent((byte) 32) == SourceState.MODE_7) {
                  this.state = LodLevel.FINISHED;
               }

               source.release((byte) -75);
            }
         }
      }

      Iterator iterator = this.sources.iterator();
      boolean allDone = true;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) != this) {
            iterator.remove();
         } else {
            if(this.state == LodLevel.FADING) {
               if(source.getGain(-208970164) == 0.0F) {
                  source.stop(-684484065);
               } else {
                  allDone = false;
               }
            }

            if(!source.isStopped(1391891093) && !source.isActive(-1463340318)) {
               allDone = false;
            } else {
               source.release((byte) -97);
               iterator.remove();
            }
         }
      }

      if(allDone && -1853243035 * this.state.value >= LodLevel.PLAYING.value * -1853243035 && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
         if(this.state == LodLevel.FADING) {
            this.state = LodLevel.STOPPED;
         } else {
            this.state = LodLevel.FINISHED;
         }
      }

   }

   /**
    * Same body as tickDelay without the wrapping; advanceDelay, stepDelay and decrementDelay are
    * further copies.
    */
   public void countDown() {
      if(this.delayTicks * 1605983943 > -1 && !this.delayHeld) {
         this.delayTicks -= 2069365495;
      }

      if(this.delayTicks * 1605983943 == 0) {
         this.play(-81252566);
      }

   }

   public void advanceDelay() {
      if(this.delayTicks * 1605983943 > -1 && !this.delayHeld) {
         this.delayTicks -= 2069365495;
      }

      if(this.delayTicks * 1605983943 == 0) {
         this.play(-51810463);
      }

   }

   public LodLevel currentState() {
      return this.state;
   }

   public LodLevel fetchState() {
      return this.state;
   }

   public void assignTag(Object tag) {
      this.tag = tag;
   }

   public void storeTag(Object tag) {
      this.tag = tag;
   }

   public void storeAttachment(Object attachment) {
      this.attachment = attachment;
   }

   public void assignAttachment(Object attachment) {
      this.attachment = attachment;
   }

   public void putAttachment(Object attachment) {
      this.attachment = attachment;
   }

   public void requestQueue() {
      if(this.playRequested) {
         return;
      }

      if(LodLevel.CLOSED != this.state && LodLevel.RELEASED != this.state && this.state != LodLevel.IDLE && this.state != LodLevel.FADING) {
         if(-1853243035 * this.state.value > -1853243035 * LodLevel.ASSIGNED.value && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
            return;
         }

         this.state = LodLevel.REQUESTED;
      }
   }

   public float currentSpeed() {
      return this.speed;
   }

   public Object fetchAttachment() {
      return this.attachment;
   }

   public Object currentAttachment() {
      return this.attachment;
   }

   public Object readAttachment() {
      return this.attachment;
   }

   public void assignTrackIndex(int index) {
      this.trackIndex = index * -1202723823;
   }

   public void updateFlag(boolean enabled) {
   }

   public void endPlayback(int fadeTime) {
      if(-1853243035 * this.state.value >= LodLevel.STOPPED.value * -1853243035) {
         return;
      }

      if(this.state.value * -1853243035 < LodLevel.PLAYING.value * -1853243035) {
         this.state = LodLevel.STOPPED;
         this.playRequested = false;
         return;
      }

      if(fadeTime <= 0) {
         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.stop(-684484065);
            }
         }

         this.state = LodLevel.STOPPED;
         this.playRequested = false;
      } else {
         this.state = LodLevel.FADING;

         Iterator iterator = this.sources.iterator();

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) != this) {
               iterator.remove();
            } else {
               source.setVolumeFade(0.0F, fadeTime, -1346761828);
            }
         }
      }

   }

   public float fetchSpeed() {
      return this.speed;
   }

   public void resume(int unused) {
      try {
         Iterator iterator = this.sources.iterator();
         this.state = LodLevel.REQUESTED;

         while(iterator.hasNext()) {
            SoundSource source = (SoundSource)iterator.next();
            if(source.getTarget((byte) 0) == this) {
               source.unlockPlayback((byte) 17);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.i(" + ')');
      }
   }

   public float currentPosition() {
      return this.position;
   }

   /**
    * Both values reach SoundSource.load only when update starts the next source; sources already
    * playing are not changed.
    */
   public void setLoop(boolean loop, int start, int unused) {
      try {
         this.loop = loop;
         this.loopStart = start * 2029058427;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.az(" + ')');
      }
   }

   public void requestPending() {
      if(this.playRequested) {
         return;
      }

      if(LodLevel.CLOSED != this.state && LodLevel.RELEASED != this.state && this.state != LodLevel.IDLE && this.state != LodLevel.FADING) {
         if(-1853243035 * this.state.value > -1853243035 * LodLevel.ASSIGNED.value && -1853243035 * this.state.value < -1853243035 * LodLevel.STOPPED.value) {
            return;
         }

         this.state = LodLevel.REQUESTED;
      }
   }

   public void assignSpeed(float speed) {
      this.speed = speed;
   }

   public float fetchPosition() {
      return this.position;
   }

   public void assignPitch(float pitch) {
      if(pitch < 0.0F) {
         return;
      }

      this.pitch = pitch;
   }

   public void assignDelay(int ticks, boolean held) {
      this.delayHeld = held;
      this.delayTicks = 2069365495 * ticks;
   }

   public boolean clearDelayHold() {
      this.delayHeld = false;
      return 0 != this.delayTicks * 1605983943;
   }

   public void applyDelay(int ticks, boolean held) {
      this.delayHeld = held;
      this.delayTicks = 2069365495 * ticks;
   }

   public LodLevel readState() {
      return this.state;
   }

   public float getSpeed(int unused) {
      try {
         return this.speed;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.n(" + ')');
      }
   }

   public void stepDelay() {
      if(this.delayTicks * 1605983943 > -1 && !this.delayHeld) {
         this.delayTicks -= 2069365495;
      }

      if(this.delayTicks * 1605983943 == 0) {
         this.play(1208581734);
      }

   }

   public void decrementDelay() {
      if(this.delayTicks * 1605983943 > -1 && !this.delayHeld) {
         this.delayTicks -= 2069365495;
      }

      if(this.delayTicks * 1605983943 == 0) {
         this.play(1017016553);
      }

   }

   public void hold() {
      Iterator iterator = this.sources.iterator();
      this.state = LodLevel.STOPPED;

      while(iterator.hasNext()) {
         SoundSource source = (SoundSource)iterator.next();
         if(source.getTarget((byte) 0) == this) {
            source.lockPlayback((byte) -1);
         }
      }

   }

   public void applyLoop(boolean loop, int start) {
      this.loop = loop;
      this.loopStart = start * 2029058427;
   }

   public void useListener(SteeringFunction listener) {
      this.listener = listener;
   }

   public void applyPitch(float pitch) {
      if(pitch < 0.0F) {
         return;
      }

      this.pitch = pitch;
   }

   /**
    * setResource under the name that ResourceRequest calls: its createTask is CachedArchive's
    * getArchiveEntry (the same original method), which binds the new op to the resource.
    */
   public void attach(Object attachment, int unused) {
      // The cast happens before setResource's try block, so an argument of another type throws an
      // unwrapped ClassCastException; null passes the cast, leaves resource null and still sets
      // ASSIGNED.
      this.setResource((ResourceStore2) attachment, unused);
   }

   public void setAttachment(Object attachment, int unused) {
      try {
         this.attachment = attachment;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.c(" + ')');
      }
   }

   public void updatePitch(float pitch) {
      if(pitch < 0.0F) {
         return;
      }

      this.pitch = pitch;
   }

   // Encodes length bytes starting at offset as Base64 with '=' padding.
   static String encodeBase64(byte[] data, int offset, int length, int unused) {
      try {
         StringBuilder builder = new StringBuilder();

         // Each pass uses up to three bytes and appends four characters, so the output is 4
         // characters per started group of three input bytes, and length 0 gives an empty string.
         // Only the array's own bounds are checked, so a range past its end throws an index
         // exception, which is then wrapped.
         for(int index = offset; index < offset + length; index += 3) {
            int first = data[index] & 255;
            builder.append(Base64Codec.encodeTable[first >>> 2]);
            // Example: a single remaining byte 77 gives table indices 77>>>2 = 19 and (77&3)<<4 =
            // 16, followed by two '=' signs.
            if(index < offset + length - 1) {
               int second = data[index + 1] & 255;
               builder.append(Base64Codec.encodeTable[(first & 3) << 4 | second >>> 4]);
               // Two remaining bytes yield three table characters and one '=', and three yield
               // four characters with no padding.
               if(index < offset + length - 2) {
                  int third = data[index + 2] & 255;
                  builder.append(Base64Codec.encodeTable[(second & 15) << 2 | third >>> 6]).append(Base64Codec.encodeTable[third & 63]);
               } else {
                  builder.append(Base64Codec.encodeTable[(second & 15) << 2]).append('=');
               }
            } else {
               builder.append(Base64Codec.encodeTable[(first & 3) << 4]).append('=').append('=');
            }
         }

         return builder.toString();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.g(" + ')');
      }
   }

   // Pops two ints from the script stack and hands them on.
   static final void applyStackPair(ScriptState3 script, int unused) {
      try {
         // Lowering the stored stack pointer by two slots before reading means first is the deeper
         // value, pushed earlier, and second is the top of the stack.
         script.intSp -= 1742366178;
         int first = script.intStack[script.intSp * 1459453457];
         int second = script.intStack[1 + script.intSp * 1459453457];
         SoundSystem.player.setSoundVolumeB(first, second, (byte) 18);
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrap(ex, "op.ud(" + ')');
      }
   }

   // The scene's names for this op (SceneContext, the attenuation handlers and the sound tasks).
   // Each hands on to the member above that does the same work: the owner is the tag, the
   // category (volume group) is the track index that a new source takes as its sound type, the
   // type (a PlayerInfoSource) is the attachment, the rate is the pitch, the attenuation handler is
   // the listener, and the two radii are the float fields speed (inner) and position (outer).

   public void setOwner(Object owner, int unused) {
      this.setTag(owner, unused);
   }

   public Object getOwner(int unused) {
      return this.getTag(unused);
   }

   public void setCategory(int category, byte unused) {
      this.setTrackIndex(category, unused);
   }

   public int getCategory(int unused) {
      return this.getTrackIndex(unused);
   }

   public void setType(PlayerInfoSource type, int unused) {
      this.setAttachment(type, unused);
   }

   /**
    * The cast means an attachment of another type, which setAttachment and attach(Object) accept,
    * throws ClassCastException here.
    */
   public PlayerInfoSource getType(byte unused) {
      return (PlayerInfoSource)this.getAttachment(unused);
   }

   public void setRate(float rate, int unused) {
      this.setPitch(rate, unused);
   }

   public void setLooping(boolean loop, int start, int unused) {
      this.setLoop(loop, start, unused);
   }

   public void setAttenuation(SteeringFunction handler, int unused) {
      this.setListener(handler, unused);
   }

   public void setPositional(boolean positional, byte unused) {
      this.setFlag(positional, unused);
   }

   /**
    * Overloaded by argument type: a Geometry sets the geometry field, while the float overload
    * sets the position field that setOuterRadius writes.
    */
   public void setPosition(Geometry position, int unused) {
      this.setGeometry(position, unused);
   }

   public Geometry getCenter(int unused) {
      return this.getGeometry(unused);
   }

   public void setInnerRadius(float radius, int unused) {
      this.setSpeed(radius, unused);
   }

   public float getInnerRadius(int unused) {
      return this.getSpeed(unused);
   }

   public float getMinDistance(int unused) {
      return this.getSpeed(unused);
   }

   public float getNearDistance(int unused) {
      return this.getSpeed(unused);
   }

   public void setOuterRadius(float radius, int unused) {
      // A float argument selects setPosition(float, int), not the Geometry overload.
      this.setPosition(radius, unused);
   }

   public float getOuterRadius(int unused) {
      return this.getPosition(unused);
   }

   public float getMaxDistance(int unused) {
      return this.getPosition(unused);
   }

   public float getFarDistance(int unused) {
      return this.getPosition(unused);
   }

   /**
    * Re-binds a pooled op to resource (state ASSIGNED), as setResource.
    */
   public void reset(ResourceStore2 resource, int unused) {
      this.setResource(resource, unused);
   }

   /**
    * Loads without playing, as request(byte).
    */
   public void prepare(byte unused) {
      this.request(unused);
   }

   public void start(byte unused) {
      // The byte overload only requests a load; start(int) asks for playback, so the argument's
      // static type chooses the behaviour.
      this.request(unused);
   }

   public void init(byte unused) {
      this.request(unused);
   }

   public void start(int unused) {
      // Asks for playback, as play(int) does; begin(int) does the same.
      this.play(unused);
   }

   public void begin(int unused) {
      this.play(unused);
   }

   /**
    * Plays once the delay has counted down (tickDelay); a held delay waits for releaseDelay.
    */
   public void playAfter(int delay, boolean held, int unused) {
      this.setDelay(delay, held, unused);
   }

   /**
    * Releases the hold on the delay, as releaseDelay: true while the count still runs.
    */
   public boolean isPlaying(int unused) {
      return this.releaseDelay(unused);
   }

   /**
    * The per-frame delay step; update(int) follows it.
    */
   public void tick(int unused) {
      // Steps only the delay; tick() with no argument is the update step, so these two overloads
      // do different work.
      this.tickDelay(unused);
   }

   public void stop(int fadeTime, int unused) {
      // stop, fadeOut, fade and halt with two int arguments all go to stopOrFade with the same
      // fadeTime.
      this.stopOrFade(fadeTime, unused);
   }

   public void fadeOut(int fadeTime, int unused) {
      this.stopOrFade(fadeTime, unused);
   }

   public void fade(int fadeTime, int unused) {
      this.stopOrFade(fadeTime, unused);
   }

   public void halt(int fadeTime, int unused) {
      this.stopOrFade(fadeTime, unused);
   }

   public void fadeTo(float volume, int fadeTime, byte unused) {
      // Sets the target gain and fades owned sources to it over fadeTime, or saves the fade for
      // the next start when none exist, as setVolume does.
      this.setVolume(volume, fadeTime, unused);
   }

   /**
    * Stops the op, releases its sources and leaves it RELEASED, as shutdown.
    */
   public void release(int unused) {
      this.shutdown(unused);
   }
}
