/*
 * Downloads URLs on one background thread. A caller enqueues a URL and gets back a UrlResource at
 * once; the worker polls the shared queue under this object's lock, waits when the queue is empty,
 * reads the body, and then sets data and done on that resource for the caller to check later.
 * Stopping sets the volatile flag, notifies the worker under the lock, and joins the thread.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.Queue;

public class ResourceDownloader implements Runnable {
   /**
    * Volatile so that the worker's unlocked loop test sees a stop made on another thread.
    */
   volatile boolean stopped;
   final Thread worker;
   /**
    * After construction it is touched only inside synchronized(this) blocks, which also pair each
    * wait with a notify.
    */
   Queue requests;
   public static SlotAccessor defaultLoader;

   /**
    * stopped is set before notify, so a worker woken from wait sees the flag at its loop test and
    * exits; join then blocks until it has ended, and an interrupt ends the join early and is
    * ignored.
    */
   void shutdown() {
      this.stopped = true;

      try {
         synchronized(this) {
            this.notify();
         }

         this.worker.join();
      } catch (InterruptedException ex) {
         ;
      }

   }

   public void run() {
      try {
         while(!this.stopped) {
            try {
               UrlResource resource;
               synchronized(this) {
                  resource = (UrlResource)this.requests.poll();
                  if(null == resource) {
                     try {
                        // The flag is checked again under the lock: a stop whose notify must wait
                        // for this lock cannot slip in between the check and wait and leave the
                        // worker asleep.
                        if(!this.stopped) {
                           this.wait();
                        }
                     } catch (InterruptedException ex) {
                        ;
                     }
                     // Any wakeup, whether from a request, a stop or an interrupt, goes back to
                     // the loop test before polling again.
                     continue;
                  }
               }

               try {
                  URLConnection connection = resource.url.openConnection();
                  connection.setConnectTimeout(30000);
                  // An unknown length (-1) leaves data unset but still marks the resource done; an
                  // IOException does the same, so done means only that the attempt has finished.
                  int contentLength = connection.getContentLength();
                  if(contentLength >= 0) {
                     try (InputStream in = connection.getInputStream()) {
                        byte[] bytes = readBody(in, contentLength);
                        resource.data = bytes;
                     }
                  }

                  resource.done = true;
               } catch (IOException ex) {
                  resource.done = true;
               }
            } catch (Exception ex) {
               // Other exceptions are reported and the loop moves on to the next request.
               PendingEntry.reportError((String)null, ex, -407766007);
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "q.run(" + ')');
      }
   }

   /**
    * Reads exactly length bytes in chunks of up to 8192 and throws EOFException if the stream ends
    * first. The starting capacity is capped at 8192; for example, length 20000 takes at least
    * three reads (8192, 8192, 3616).
    */
   private static byte[] readBody(InputStream in, int length) throws IOException {
      ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, 8192));
      byte[] chunk = new byte[8192];
      int remaining = length;
      while(remaining > 0) {
         int read = in.read(chunk, 0, Math.min(remaining, chunk.length));
         if(read < 0) {
            throw new EOFException();
         }
         out.write(chunk, 0, read);
         remaining -= read;
      }
      return out.toByteArray();
   }

   /**
    * Runs the worker loop on the calling thread; unlike run, it waits without first rechecking
    * stopped under the lock.
    */
   public void processRequests() {
      while(!this.stopped) {
         try {
            UrlResource resource;
            synchronized(this) {
               resource = (UrlResource)this.requests.poll();
               if(null == resource) {
                  try {
                     this.wait();
                  } catch (InterruptedException ex) {
                     ;
                  }
                  continue;
               }
            }

            try {
               URLConnection connection = resource.url.openConnection();
               connection.setConnectTimeout(30000);
               int contentLength = connection.getContentLength();
               if(contentLength >= 0) {
                  try (InputStream in = connection.getInputStream()) {
                     byte[] bytes = readBody(in, contentLength);
                     resource.data = bytes;
                  }
               }

               resource.done = true;
            } catch (IOException ex) {
               resource.done = true;
            }
         } catch (Exception ex) {
            PendingEntry.reportError((String)null, ex, -407766007);
         }
      }

   }

   /**
    * Same stop sequence as shutdown, with a RuntimeException rethrown under this method's tag.
    */
   void shutdownWithFlag(int guard) {
      try {
         this.stopped = true;

         try {
            synchronized(this) {
               this.notify();
            }

            this.worker.join();
         } catch (InterruptedException ex) {
            ;
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "q.b(" + ')');
      }
   }

   UrlResource enqueue(URL url) {
      UrlResource resource = new UrlResource(url);
      // Adding and notifying under one lock means the worker either finds the request on its next
      // poll or is woken from wait.
      synchronized(this) {
         this.requests.add(resource);
         this.notify();
         return resource;
      }
   }

   void terminate() {
      this.stopped = true;

      try {
         synchronized(this) {
            this.notify();
         }

         this.worker.join();
      } catch (InterruptedException ex) {
         ;
      }

   }

   /**
    * The thread starts inside the constructor at minimum priority, so requests is created first,
    * before run can poll it.
    */
   ResourceDownloader() {
      try {
         this.requests = new LinkedList();
         this.worker = new Thread(this);
         this.worker.setPriority(1);
         this.worker.start();
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "q.<init>(" + ')');
      }
   }

   /**
    * Same loop as processRequests, run on the caller's thread.
    */
   public void drainRequests() {
      while(!this.stopped) {
         try {
            UrlResource resource;
            synchronized(this) {
               resource = (UrlResource)this.requests.poll();
               if(null == resource) {
                  try {
                     this.wait();
                  } catch (InterruptedException ex) {
                     ;
                  }
                  continue;
               }
            }

            try {
               URLConnection connection = resource.url.openConnection();
               connection.setConnectTimeout(30000);
               int contentLength = connection.getContentLength();
               if(contentLength >= 0) {
                  try (InputStream in = connection.getInputStream()) {
                     byte[] bytes = readBody(in, contentLength);
                     resource.data = bytes;
                  }
               }

               resource.done = true;
            } catch (IOException ex) {
               resource.done = true;
            }
         } catch (Exception ex) {
            PendingEntry.reportError((String)null, ex, -407766007);
         }
      }

   }

   /**
    * Another copy of the stop sequence; like the others, it blocks until the worker ends unless it
    * is interrupted.
    */
   void halt() {
      this.stopped = true;

      try {
         synchronized(this) {
            this.notify();
         }

         this.worker.join();
      } catch (InterruptedException ex) {
         ;
      }

   }

   /**
    * Same as enqueue, except that a RuntimeException is rethrown under this method's tag.
    */
   UrlResource requestResource(URL url, int guard) {
      try {
         UrlResource resource = new UrlResource(url);
         synchronized(this) {
            this.requests.add(resource);
            this.notify();
            return resource;
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapException(ex, "q.t(" + ')');
      }
   }

   /** requestResource under the name that the interface's remote image request calls (WidgetRenderer). */
   UrlResource fetch(URL url, int guard) {
      return this.requestResource(url, guard);
   }
}
