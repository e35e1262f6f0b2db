package com.gardevo.core.richui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * ExceptionHandler provides the top level Exception handler for this Swing application. This is
 * the place where any otherwise un-handled Exceptions will be presented to the user and logged.
 *
 */
public class ExceptionHandler 
{

    /**
     *  Registers this class as the AWT event dispatch thread's exception handler: as the default
     *  uncaught-exception handler, and via the "sun.awt.exception.handler" system property.
     */
    public static void registerExceptionHandler()
    {
        // Before Java 7 the AWT event dispatch thread created the class named in the property
        // through its public no-argument constructor and then called handle(Throwable). Since
        // Java 7 it hands the exception to the thread's uncaught-exception handler instead.
        System.setProperty("sun.awt.exception.handler", ExceptionHandler.class.getName());
        Thread.setDefaultUncaughtExceptionHandler(
                (thread, throwable) -> new ExceptionHandler().handle(throwable));
    }
    
    /**
     * Callback from the AWT event dispatch thread to handle uncaught Exceptions.
     * @param throwable Instance of the Exception that caused this method to be called.
     */
    public void handle(Throwable throwable) 
    {
        // ThreadDeath signals that a thread is being stopped, so it is ignored rather than
        // reported.
        if (throwable instanceof ThreadDeath) 
        {
            return;
        }
        
        // Use a visible frame as the parent of the error dialog.
        ExceptionHandler.handleThrowable(getVisibleFrame(), 
                "An application error occurred. Please contact application support.", throwable);
    }

    /**
     * Iterates through the list of Frames owned by the application and returns the first visible frame.
     * @return The visible frame, or null if none.
     */
    private static Frame getVisibleFrame() 
    {
        // Frame.getFrames also returns hidden frames, hence the visibility check.
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) 
        {
            Frame frame = frames[i];
            if (frame.isVisible()) 
            {
                return frame;
            }
        }
        // A null parent makes JOptionPane use its default frame.
        return null;
    }

    /**
     * Performs the handling of throwables.  The throwable is logged and the user is notified.
     * @param message A message for the user and logging.
     * @param throwable The instance of the Exception that caused the error raise.
     */
    public static void handleThrowable(String message, Throwable throwable)
    {
        ExceptionHandler.handleThrowable(null, message, throwable);
    }

    /**
     * Performs the handling of throwables.  The throwable is logged and the user is notified.
     * @param parentOfErrorDialog The parent for the error dialog that will be displayed.
     * @param message A message for the user and logging.
     * @param throwable The instance of the Exception that caused the error raise.
     */
    public static void handleThrowable(Component parentOfErrorDialog, String message, Throwable throwable) 
    {
        // Log the error.
        Logger.getLogger(ExceptionHandler.class.getName()).log(Level.SEVERE, message, throwable);

        // Get stack trace string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter); 
        // throwable must not be null, because it is dereferenced here.
        throwable.printStackTrace(writer);
        String stackTraceString = stringWriter.getBuffer().toString();

        // Build an Error dialog that displays the message and the stack trace.
        JTextArea textArea = new JTextArea(stackTraceString);
        textArea.setEditable(false);
        JScrollPane scrollingTextArea = new JScrollPane(textArea); 
        
        // The ScrollPane is resized if required to not be larger than the maximum size.
        final int MAX_WIDTH = 450;
        final int MAX_HEIGHT = 300;
        Dimension preferredSize = scrollingTextArea.getPreferredSize();
        
        // This only caps the size. For example, a 900x120 trace becomes 450x120, and the scroll
        // bars give access to the rest.
        int width = Math.min(preferredSize.width, MAX_WIDTH);
        int height = Math.min(preferredSize.height, MAX_HEIGHT);
        scrollingTextArea.setPreferredSize(new Dimension(width, height));
                
        // Display the error message to the user.
        Object[] dialogContents = new Object[] {message, scrollingTextArea};
        // The dialog is modal and blocks until dismissed, which is why the error is logged first.
        JOptionPane.showMessageDialog(parentOfErrorDialog, dialogContents, "Error", JOptionPane.ERROR_MESSAGE);
    }

}
