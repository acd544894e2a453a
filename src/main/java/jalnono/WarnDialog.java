/*
 * Shows a fixed-size message dialog with one OK button; pressing OK or closing the window disposes
 * the dialog and ends the whole process with status 0.
 */
package jalnono;

import com.borland.jbcl.layout.XYConstraints;
import com.borland.jbcl.layout.XYLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import sclass.SVersionClass;

public class WarnDialog extends JDialog
{
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    XYLayout xYLayout1 = new XYLayout();
    JButton okButton = new JButton();
    JLabel messageLabel = new JLabel();

    public WarnDialog( String message1)
    {
        // Without this mask processWindowEvent would not receive window events, so closing the
        // window would not end the process.
        enableEvents( AWTEvent.WINDOW_EVENT_MASK);
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Set after jbInit so the message and button text still apply if layout setup throws.
        messageLabel.setText( message1);
        okButton.setText( "OK");
    }


    private void jbInit() throws Exception
    {
        this.getContentPane().setLayout( borderLayout1);
        // The 220x150 size matches the XYLayout extent set below, and the label and button are
        // placed at absolute pixel positions inside it.
        this.setSize( new Dimension( 220, 150));
        this.setTitle( SVersionClass.getProductName());

        jPanel1.setLayout( xYLayout1);
        okButton.setBorder( BorderFactory.createRaisedBevelBorder());
        okButton.setActionCommand( "okButton");
        okButton.setMargin( new Insets( 2, 2, 2, 2));
        okButton.setMnemonic( 'O');
        okButton.setSelected( true);
        okButton.setText( "OK");
        okButton.addActionListener( new ActionListener()
        {
            public void actionPerformed( ActionEvent e)
            {
                okButton_actionPerformed( e);
            }
        });
        jPanel1.setLayout( xYLayout1);
        xYLayout1.setWidth( 220);
        xYLayout1.setHeight( 150);
        this.getContentPane().add( jPanel1, BorderLayout.CENTER);
        jPanel1.add( messageLabel, new XYConstraints( 10, 10, 190, 40));
        jPanel1.add( okButton, new XYConstraints( 70, 80, 83, 24));
    }

    @Override
    protected void processWindowEvent( WindowEvent e)
    {
        // The superclass method is not called, so window events other than closing never reach any
        // registered window listeners.
        if( e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            dispose();
            System.exit(0);
        }
    }

    void okButton_actionPerformed( ActionEvent e)
    {
        dispose();
        System.exit(0);
    }
}
