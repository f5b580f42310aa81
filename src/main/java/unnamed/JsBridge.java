/*
 * Static helpers that reach the web page hosting an applet through the Java-to-JavaScript bridge.
 * Each helper fetches the page's window object from the applet, then either calls a named global
 * function, with an argument array or with none, or evaluates a script string. The methods that
 * take a trailing flag catch any RuntimeException from the bridge and rethrow it through
 * ErrorWrapper, tagged with the method. The variants without that parameter let such exceptions
 * reach the caller unchanged. The window is fetched again on every call, so nothing is kept
 * between calls.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class JsBridge {

   public static Object callJs(Applet applet, String function, int flag) throws Throwable {
      try {
         // A null argument array calls the function with no arguments, and the page's return value
         // comes back as the bridge converts it.
         return JSObject.getWindow(applet).call(function, (Object[])null);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xx.b(" + ')');
      }
   }

   public static void evalJs(Applet applet, String script, int flag) throws Throwable {
      try {
         JSObject.getWindow(applet).eval(script);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xx.t(" + ')');
      }
   }

   // Static helpers only; construction is not allowed.
   JsBridge() throws Throwable {
      try {
         // Error is not a RuntimeException, so the catch below never applies and every
         // construction attempt ends with this Error.
         throw new Error();
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xx.<init>(" + ')');
      }
   }

   public static Object callJsWithArgs(Applet applet, String function, Object[] args, short flag) throws Throwable {
      try {
         // The args array is handed straight to the bridge, which converts each element to a
         // script value.
         return JSObject.getWindow(applet).call(function, args);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "xx.g(" + ')');
      }
   }

   /** callJsWithArgs under the name that opening a url through the page calls. */
   public static Object call(Applet applet, String function, Object[] args, short flag) throws Throwable {
      return callJsWithArgs(applet, function, args, flag);
   }

   /** evalJs under the name that the settings cookie write (SceneLoader) calls. */
   public static void eval(Applet applet, String script, int flag) throws Throwable {
      evalJs(applet, script, flag);
   }

   public static void evalJsUnchecked(Applet applet, String script) throws Throwable {
      // There is no catch here, so bridge failures reach the caller unwrapped, unlike evalJs.
      JSObject.getWindow(applet).eval(script);
   }

   public static Object invokeJs(Applet applet, String function, Object[] args) throws Throwable {
      return JSObject.getWindow(applet).call(function, args);
   }

   public static Object invokeJsArray(Applet applet, String function, Object[] args) throws Throwable {
      return JSObject.getWindow(applet).call(function, args);
   }

   public static Object callJsNoArgs(Applet applet, String function) throws Throwable {
      return JSObject.getWindow(applet).call(function, (Object[])null);
   }

   public static Object invokeJsAlt(Applet applet, String function, Object[] args) throws Throwable {
      return JSObject.getWindow(applet).call(function, args);
   }

   public static Object callJsAlt(Applet applet, String function, Object[] args) throws Throwable {
      return JSObject.getWindow(applet).call(function, args);
   }

   public static Object callJsLast(Applet applet, String function, Object[] args) throws Throwable {
      return JSObject.getWindow(applet).call(function, args);
   }
}
