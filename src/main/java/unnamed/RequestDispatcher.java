/*
 * Runs a worker that takes ReflectionLoader requests from a shared queue and feeds each one to a
 * GameContext handler, blocking until the handler reports done. Producers call one of the enqueue
 * methods, which add to the LinkedList under its lock and notify. run waits, polls the first
 * request and dispatches it with busy set, so isBusy shows whether a request is in progress. A
 * request whose stateHolder is OpFlags.DISABLED resets the handler instead of being attached. The
 * class also holds static script handlers for settings, world names, material offsets and actor
 * text, plus resetWidgets, which trims many shared caches.
 */
package unnamed;

import java.util.LinkedList;

public class RequestDispatcher implements Runnable {
   /**
    * Volatile, so threads calling isBusy see the worker thread set and clear it.
    */
   volatile boolean busy = false;
   /**
    * Pending requests in arrival order; the list's own monitor guards every add and poll and
    * carries the wait/notify between producers and the worker.
    */
   LinkedList queue;
   /**
    * Starts as a new GameContext(true); the set, update, replace and swap methods each just assign
    * a new one.
    */
   GameContext handler;
   public static Archive sharedSlot;

   /**
    * Never returns; runs the same loop as run and loopForever.
    */
   public void runLoop() {
       while(true) {
           this.waitAndDispatch((byte)4);
       }
   }

   public void forwardMessage(DefinitionCache3 message, int check) {
       try {
           this.handler.accept(message, (byte)49);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapException(e, "oc.t()");
       }
   }

   void setHandler(GameContext handler) {
       this.handler = handler;
   }

   public RequestDispatcher() {
       this.queue = new LinkedList();
       this.handler = new GameContext(true);
   }

   public GameContext getHandler(short check) {
       try {
           return this.handler;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapException(e, "oc.o()");
       }
   }

   /**
    * getHandler under the name that the render flags (MixRunnable.applyRenderFlags) take the
    * background world by, to set its renderer's flags as they set client.worldMap's.
    */
   public GameContext getScene(short check) {
       return this.getHandler(check);
   }

   /**
    * Adds at the tail and wakes one waiting thread. enqueueLast, enqueueTail and enqueueWithFlag
    * do the same.
    */
   public void enqueueRequest(ReflectionLoader request) {
      synchronized(this.queue) {
         this.queue.add(request);
         this.queue.notify();
      }
   }

   /**
    * The name that the region reset (TileCoord.reloadState, a DISABLED request that resets the
    * handler) queues a request by: enqueueWithFlag.
    */
   public void submit(ReflectionLoader request, int check) {
      this.enqueueWithFlag(request, check);
   }

   public void enqueueLast(ReflectionLoader request) {
       synchronized(this.queue) {
           this.queue.add(request);
           this.queue.notify();
       }
   }

   /**
    * Waits for a notify only while the queue is empty, as the sibling workers' loops do (PingWorker,
    * RequestWorker, ResourceDownloader): a request queued while the worker was dispatching, or the
    * second of two queued back to back (the region reset and the region load), has had its notify
    * already. pollFirst gives null on an empty queue, for example after an interrupt, and a null
    * request is skipped.
    */
   void waitAndDispatch(byte check) {
       try {
           ReflectionLoader request;
           synchronized(this.queue) {
               try {
                   if (this.queue.isEmpty()) this.queue.wait();
               } catch (InterruptedException ex) {
                   ;
               }

               request = (ReflectionLoader)this.queue.pollFirst();
           }

           try {
               if(request != null) {
                   // busy is set only for a non-null request, and the finally clause clears it
                   // even when dispatch throws.
                   this.busy = true;
                   this.dispatch(request, -1292410671);
               }
           } catch (Exception ex) {
               ;
           } finally {
               this.busy = false;
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapException(e, "oc.h()");
       }

    }

   /**
    * Resets the handler for a DISABLED request and attaches the request otherwise. It then polls
    * isDone in a tight loop with no sleep until the handler finishes, so the worker thread is
    * occupied for the whole request. Last, finish is called on the handler and then on
    * client.input.
    */
   void dispatch(ReflectionLoader request, int check) {
       try {
           if(OpFlags.DISABLED == request.stateHolder) {
               this.handler.reset(-1116072407);
           } else {
               this.handler.attach(request, 2124480715);
           }

           boolean done = this.handler.isDone((byte)0);

           while(!done) {
               done = this.handler.isDone((byte)0);
           }

           this.handler.finish(-368052932);
           client.input.finish(-807394777);
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapException(e, "oc.a()");
       }
    }

   void updateHandler(GameContext handler, int check) {
       try {
           this.handler = handler;
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapException(e, "oc.v()");
       }
   }

   public void loopForever() {
       while(true) {
           this.waitAndDispatch((byte)4);
       }
   }

   public void forwardTo(DefinitionCache3 message) {
       this.handler.accept(message, (byte)84);
   }

   /**
    * Same steps as dispatch without the error wrapping; it runs on the calling thread and leaves
    * busy unchanged.
    */
   void dispatchDirect(ReflectionLoader request) {
       if(OpFlags.DISABLED == request.stateHolder) {
           this.handler.reset(-466403479);
       } else {
           this.handler.attach(request, 1310603281);
       }

       boolean done = this.handler.isDone((byte)0);

       while(!done) {
           done = this.handler.isDone((byte)0);
       }

       this.handler.finish(-1885161768);
       client.input.finish(-1175437953);
   }

   public void enqueueTail(ReflectionLoader request) {
      synchronized(this.queue) {
         this.queue.add(request);
         this.queue.notify();
      }
   }

   @Override
   public void run() {
       try {
           // Each request is handled to completion before the next is polled, so requests run in
           // queue order, one at a time.
           while(true) {
               this.waitAndDispatch((byte)4);
           }
       } catch (RuntimeException e) {
           throw ErrorWrapper.wrapException(e, "oc.run()");
       }
   }

   public boolean isBusy() {
       return this.busy;
   }

    public GameContext getActiveHandler() {
        return this.handler;
    }

    public GameContext getCurrentHandler() {
        return this.handler;
    }

    public GameContext getPendingHandler() {
        return this.handler;
    }

    public void enqueueWithFlag(ReflectionLoader request, int check) {
        try {
            synchronized(this.queue) {
                this.queue.add(request);
                this.queue.notify();
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.b()");
        }
    }

    void replaceHandler(GameContext handler) {
        this.handler = handler;
    }

    void swapHandler(GameContext handler) {
        this.handler = handler;
    }

    /**
     * Reads the same flag as isBusy: true only while a request is being dispatched, not while the
     * thread is merely alive.
     */
    public boolean isRunning(int check) {
        try {
            return this.busy;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.g()");
        }
    }

    /**
     * waitAndDispatch's steps, waiting before each poll (no caller); pumpTwo is the same again.
     */
    void pumpOne() {
        ReflectionLoader request;
        synchronized(this.queue) {
            try {
                // Waits even when requests are already queued, so a request whose notify came
                // earlier stays queued until another notify arrives.
                this.queue.wait();
            } catch (InterruptedException ex) {
                ;
            }

            request = (ReflectionLoader)this.queue.pollFirst();
        }

        try {
            if(request != null) {
                this.busy = true;
                this.dispatch(request, -1133469061);
            }
        } catch (Exception ex) {
            ;
        } finally {
            this.busy = false;
        }

    }

    void pumpTwo() {
        ReflectionLoader request;
        synchronized(this.queue) {
            try {
                this.queue.wait();
            } catch (InterruptedException ex) {
                ;
            }

            request = (ReflectionLoader)this.queue.pollFirst();
        }

        try {
            if(request != null) {
                this.busy = true;
                this.dispatch(request, -597154641);
            }
        } catch (Exception ex) {
            ;
        } finally {
            this.busy = false;
        }

    }

    /**
     * Sets the multisample setting (mouseSettings) to the popped int, builds the device again on
     * the toolkit in effect (defaultWorldSettings) so that it takes the new sample count, then
     * stores the settings.
     */
    static final void applyDefaults(ScriptState3 state, int state2) {
        try {
            InterfaceHandler.sessionState.update(InterfaceHandler.sessionState.mouseSettings, state.intStack[(state.intSp -= -1276300559) * 1459453457], -2107924438);
            SceneRenderer4.applyToggle(InterfaceHandler.sessionState.defaultWorldSettings.getState((byte)75), false, (byte)124);
            // Saves the settings only after the device has been rebuilt with the new value.
            ClientState2.storeSessionData((byte)2);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.anw()");
        }
    }

    /**
     * Calls resetSlot, or its equivalent, with 5 on each shared loader and cache and with 50 on
     * two of them, then trims each sprite cache with 5; what these arguments mean is set by the
     * methods called.
     */
    static final void resetWidgets(int state) {
        try {
            ScriptOps12.defaultHandler.resetSlot(5, 529855332);
            TileLocator.renderer.resetSlot(5, -516981364);
            LogoutState.resourceStore.resetSlot(5, -250069405);
            client.input.getChannel((byte) -7).resetSlot(5, (byte)-40);
            ClientHooksAlt.sharedCache.resetSlot(5, -293699689);
            CollisionCache.objectLoader.resetSlot(5, -544179236);
            TaskQueue.sharedRe.resetSlot(5, 1945566022);
            SpotAnimDefs.loader.resetSlot(5, 1433623428);
            SceneLocEffect.pendingTarget.resetSlot(5, -641091425);
            RequestWorker.sharedLoader.resetSlot(5, (byte) -12);
            ComponentHandler.widgetLoader.resetSlot(5, (byte)0);
            MotionTracker.cache.resetSlot(5, (byte)0);
            BackgroundInputBuffer.sharedHandler.resetSlot(5, (byte)0);
            ItemCache.resourceCache.removeResource(5, -1723825165);
            LoginManager.loginListener.resetSlot(5, (byte) -11);
            SceneMapRenderer.modelLoader.removeEntry(5, (byte)5);
            EntityDefinition.sharedBuffer.resetSlot(5, 828613526);
            ClientConfig3.nodeFactory.removeEntryWithSize(5, 1223119031);
            PooledLoader.sharedCache.resetSlot(5, 320651618);
            PendingEntry.definitions.resetSlot(5, -2009041277);
            BaseTable.settings.resetSlot(5, (byte)4);
            KeyedSlot.sharedCache.resetSlot(5, 1022317831);
            FileTable.sharedLoader.resetSlot(5, -2048921808);
            ClientUtils.clearSlot(5, 1694079181);
            DefinitionList.resetCaches(50, 1006134305);
            Timer.globalStore.resetSlot(50, -1693311703);
            HostPinger.schedulePing(5, 1824544604);
            BufferLayout.resetSlot(5, 1058611489);
            client.headIconSpriteCache.trim(5, 803333613);
            client.itemSpriteCache.trim(5, 803333613);
            Flags2.iconCache.trim(5, 803333613);
            ViewConstants.viewCache.trim(5, 803333613);
            client.transientCache.trim(5, 803333613);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.fr()");
        }
    }

    /**
     * Takes a Material off the object stack and obtains a pooled instance from it. It then adds
     * four adjacent int operands, each times its own factor, to level, coordX, coordY and coordZ
     * in that order, and pushes the Material back.
     */
    static final void addOffsets(ScriptState3 state, int state2) {
        try {
            Material material = AbstractOpcodeHandler.obtainFromPool((Material)state.objStack[(state.objSp -= 815084649) * -15492135], 1045893863);
            state.intSp -= -810234940;
            material.level += state.intStack[state.intSp * 1459453457] * 1925971543;
            material.coordX += state.intStack[state.intSp * 1459453457 + 1] * 1825457237;
            material.coordY += state.intStack[state.intSp * 1459453457 + 2] * -1824976797;
            material.coordZ += state.intStack[state.intSp * 1459453457 + 3] * -572912655;
            state.objStack[(state.objSp += 815084649) * -15492135 - 1] = material;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.uq()");
        }
    }

    static final void getNameAt(ScriptState3 state, byte state2) {
        try {
            int index = state.intStack[(state.intSp -= -1276300559) * 1459453457];
            // The popped index reads pendingBuffers only when that array exists and the index is
            // below BitFlag.serialCounter times a factor; otherwise an empty string is pushed.
            if(null != SessionInfo.pendingBuffers && index < 1178628647 * BitFlag.serialCounter) {
                state.objStack[(state.objSp += 815084649) * -15492135 - 1] = SessionInfo.pendingBuffers[index].worldName;
            } else {
                state.objStack[(state.objSp += 815084649) * -15492135 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.yh()");
        }

    }

    /**
     * Looks up the actor by the popped id, sets both text fields to null, then refreshes it
     * through Dispatcher2.
     */
    static final void clearWidgetText(ScriptState3 state, int state2) {
        try {
            Actor actor = BitUtil.lookupEntry(state.intStack[(state.intSp -= -1276300559) * 1459453457], -1955530860);
            actor.text = null;
            actor.subText = null;
            Dispatcher2.refreshActor(actor, (byte)-24);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrapException(e, "oc.bv()");
        }
    }
}
