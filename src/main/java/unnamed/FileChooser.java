/*
 * Runs a directory-picking dialog on its own thread and publishes the outcome through two volatile
 * fields. The constructor stores the title and flag, then starts a thread whose run() finds an
 * owner Frame, shows a modal JFileChooser, stores the approved file and only then sets done.
 * Callers poll isDone, isFinished, isReady or isSelectionDone, then read the file through
 * getSelectedFile, getResult or getFile; a null file after done means the dialog was not approved.
 * showChooser and showChooserFallback repeat the same steps on the caller's own thread.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooser
  implements Runnable
{
  String title;
  boolean multiSelect;
  /**
   * Written after selectedFile in every dialog path, so a poller that reads true here also sees
   * the file stored before it; it stays false if no owner Frame is found and run throws.
   */
  volatile boolean done;
  volatile File selectedFile;
  
  public boolean isDone()
  {
    return this.done;
  }
  
  @Override
  public void run()
  {
    try
    {
      Container rootComponent = RootContainer.getRootContainer((byte)-14);
      Frame frame = null;
      // The owner is Display.frame when set; otherwise the root container's parent chain is
      // climbed until the first Frame is met.
      if (null == Display.frame)
      {
        while (rootComponent != null)
        {
          if ((rootComponent instanceof Frame))
          {
            frame = (Frame)rootComponent;
            break;
          }
          rootComponent = rootComponent.getParent();
        }
      }
      else {
        frame = Display.frame;
      }
      if (null == frame) {
        throw new RuntimeException("");
      }
      JFileChooser fileChooser = new JFileChooser("");
      fileChooser.setDialogTitle(this.title);
      fileChooser.setFileFilter(new FileFilter(this, this));
      // Mode 1 is JFileChooser.DIRECTORIES_ONLY; with the accept-all filter turned off next,
      // FileFilter is the only filter offered.
      fileChooser.setFileSelectionMode(1);
      fileChooser.setAcceptAllFileFilterUsed(false);
      // showOpenDialog blocks until the dialog closes; 0 is APPROVE_OPTION, so a cancel or error
      // leaves selectedFile null while done still becomes true.
      if (fileChooser.showOpenDialog(frame) == 0) {
        this.selectedFile = fileChooser.getSelectedFile();
      }
      this.done = true;
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "y.run(" + ')');
    }
  }
  
  /**
   * Returns the selected file
   */
  public File getSelectedFile(byte arg) {
    try { return this.selectedFile; }
    catch (RuntimeException runtimeException)
    {
      throw ErrorWrapper.wrapException(runtimeException, "y.t(" + ')');
    }
  }
  
  public FileChooser(String title, boolean multiSelect)
  {
    try {
      this.selectedFile = null;
      this.done = false;
      this.title = title;
      this.multiSelect = multiSelect;
      // The fields are assigned before start(), so the new thread sees them; the dialog therefore
      // opens as soon as the object is built, with no further call needed.
      new Thread(this).start();
    }
    catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "y.<init>(" + ')');
    }
  }
  
  boolean isMultiSelect(byte arg)
  {
    try {
      return this.multiSelect;
    } catch (RuntimeException runtimeException) {
      throw ErrorWrapper.wrapException(runtimeException, "y.g(" + ')');
    }
  }

  /** isMultiSelect (y.g) under the name that FileFilter's first-commit lines call. */
  boolean isDirectoryOnly(byte arg)
  {
    return this.isMultiSelect(arg);
  }
  
  /**
   * Opens the file chooser 
   */
  public void showChooser()
  {
    // Unlike the constructor's background thread, this blocks the calling thread until the dialog
    // closes.
    Container rootComponent = RootContainer.getRootContainer((byte)-30);
    Frame frame = null;
    if (null == Display.frame)
    {
      while (rootComponent != null)
      {
        if ((rootComponent instanceof Frame))
        {
          frame = (Frame)rootComponent;
          break;
        }
        rootComponent = rootComponent.getParent();
      }
    }
    else {
      frame = Display.frame;
    }
    if (null == frame) {
      throw new RuntimeException("");
    }
    JFileChooser jfc = new JFileChooser("");
    jfc.setDialogTitle(this.title);
    jfc.setFileFilter(new FileFilter(this, this));
    jfc.setFileSelectionMode(1);
    jfc.setAcceptAllFileFilterUsed(false);
    if (jfc.showOpenDialog(frame) == 0) {
      this.selectedFile = jfc.getSelectedFile();
    }
    this.done = true;
  }

  /**
   * Opens the file chooser, same as showChooser
   */
  public void showChooserFallback()
  {
    Container rootComponent = RootContainer.getRootContainer((byte)48);
    Frame window = null;
    if (null == Display.frame)
    {
      while (rootComponent != null)
      {
        if ((rootComponent instanceof Frame))
        {
          window = (Frame)rootComponent;
          break;
        }
        rootComponent = rootComponent.getParent();
      }
    }
    else {
      window = Display.frame;
    }
    if (null == window) {
      throw new RuntimeException("");
    }
    JFileChooser jfc = new JFileChooser("");
    jfc.setDialogTitle(this.title);
    jfc.setFileFilter(new FileFilter(this, this));
    jfc.setFileSelectionMode(1);
    jfc.setAcceptAllFileFilterUsed(false);
    if (jfc.showOpenDialog(window) == 0) {
      this.selectedFile = jfc.getSelectedFile();
    }
    this.done = true;
  }

  
  public boolean isFinished()
  {
    return this.done;
  }
  
  public File getResult()
  {
    return this.selectedFile;
  }
    
  public File getFile()
  {
    return this.selectedFile;  
  }
  
  public boolean isReady()
  {
    return this.done;
  }  
  
  /** The guarded forms that ScriptOps4.pushSelectedFilePath calls: the tagged isSelectionDone (y.b) and getSelectedFile (y.t). */
  public boolean isReady(int arg)
  {
    return this.isSelectionDone(arg);
  }

  public File getFile(byte arg)
  {
    return this.getSelectedFile(arg);
  }

  public boolean isSelectionDone(int arg) {
    try { return this.done;  }
    catch (RuntimeException runtimeException)
    {
      throw ErrorWrapper.wrapException(runtimeException, "y.b(" + ')');
    }
  }
  


  boolean hasMultiSelect()
  {
    return this.multiSelect;
  }

}
