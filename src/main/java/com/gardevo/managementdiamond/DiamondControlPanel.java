package com.gardevo.managementdiamond;

import com.gardevo.core.Assert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Display controls for a user to interact with the values of a Diamond Model.
 */
public class DiamondControlPanel extends JPanel {
    private DiamondModel diamondModel = null;
    /** Flag set while sliders are being updated from the diamond Model */
    private boolean isUpdatingFromModel = false;
    
    /**
     * One control column per axis, left to right: Time, Resources, Scope, Quality.
     */
    public DiamondControlPanel(DiamondModel newModel) {
		super();
        Assert.notNull("newModel", newModel);
        this.diamondModel = newModel;
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(createAxisControlPanel(DiamondModel.TIME_AXIS));
        add(createAxisControlPanel(DiamondModel.RESOURCES_AXIS));
        add(createAxisControlPanel(DiamondModel.SCOPE_AXIS));
        add(createAxisControlPanel(DiamondModel.QUALITY_AXIS));
    }
    
    private final JComponent createAxisControlPanel(final String axis) {
        // The range starts at 0 rather than MIN_VALUE, so the ticks line up on round numbers.
        // Values below MIN_VALUE are clamped in the change listener.
        final JSlider sliderControl = new JSlider(JSlider.VERTICAL,
       	  	0, DiamondModel.MAX_VALUE, this.diamondModel.getValue(axis));
        //Turn on tick marks.
        final int majorTick = 50;
        // Major ticks every 50 and minor ticks every 10 over 0..MAX_VALUE.
        final int minorTick = majorTick/5;
        sliderControl.setMajorTickSpacing(majorTick);
        sliderControl.setMinorTickSpacing(minorTick);
        sliderControl.setPaintTicks(true);

		//Changed whenever slider changes (even when set by model)
		//But just set to model value when user interacts with GUI.
		sliderControl.addChangeListener( 
				new ChangeListener() {
               	public void stateChanged(ChangeEvent ce) {
               		//only set model value if not in middle of updating from model
               		
               		//TODO: Consider using the slider's adjustable flag instead
               		//of this flag?
               	   if (!isUpdatingFromModel) {
               			// Skipped while the model is pushing values into the slider. Otherwise
               			// each balancing step the model makes would be sent back as a user change
               			// and trigger a new adjustment.
               			int newValue = sliderControl.getValue();
						//Set 0 to minimum value if necessary
               			if (newValue < DiamondModel.MIN_VALUE) {
               				// The model asserts that values are in range, so a slider value of 0
               				// must become MIN_VALUE.
               				newValue = DiamondModel.MIN_VALUE;
               			}
                       	diamondModel.setValue(axis, newValue);
               	   }
               	} //end stateChanged
       	} //end ChangeListener
       );//end addChangeListener
        
		/*
		 * When changed, update controls and model.
		 * Enabled flag and state of checkbox are in sync,
		 * so no need to set values twice.
		 */
		final JCheckBox fixedControl = new JCheckBox("Fixed");
		fixedControl.addActionListener( new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				boolean fixedState = fixedControl.isSelected();
				boolean sliderEnabledState = !(fixedState);
				// A fixed axis cannot be dragged; the slider's enabled state always mirrors the
				// checkbox.
				sliderControl.setEnabled(sliderEnabledState);
				diamondModel.setFixed(axis, fixedState);
			}
		});        
		
        diamondModel.addPropertyChangeListener(
            new PropertyChangeListener() {
                public void propertyChange(PropertyChangeEvent event) {
                    String eventAxis = event.getPropertyName();
                    // The model fires every axis change and also "Fixed " + axis events to every
                    // listener. Only a value change for this axis moves this slider.
                    if (axis.equals(eventAxis)) {
                    	isUpdatingFromModel = true;
                    	try {
		                        int newValue = diamondModel.getValue(axis);
		                        sliderControl.setValue(newValue);
                    	}
                        finally {
                    		// The flag is reset even if setValue throws, so later user input still
                    		// reaches the model.
                    		isUpdatingFromModel = false;
                    	}
                    }
                }
            }
        );//end adding property change listener

        //Compose pieces:
        Box axisBox = centerHorizontallyInBox( new JLabel(axis) );
        Box sliderBox = centerHorizontallyInBox(sliderControl);
        Box fixedBox = centerHorizontallyInBox(fixedControl);
        Box mainBox = Box.createVerticalBox();
        mainBox.add(axisBox);
        mainBox.add(sliderBox);        
        mainBox.add(fixedBox);
        mainBox.setBorder( BorderFactory.createEmptyBorder(0,10,10,0));
        return mainBox;
    }//end private createAxisControlPanel    
    
    /**
     * Wraps the component in a horizontal box with glue on either side to center it.
     * returns box
     */
    public static Box centerHorizontallyInBox( JComponent component ){
       Assert.notNull("component", component);
        Box sliderBox = Box.createHorizontalBox();
        sliderBox.add( Box.createHorizontalGlue() );
        sliderBox.add(component);
        sliderBox.add( Box.createHorizontalGlue() );
        return sliderBox;
	}
}
