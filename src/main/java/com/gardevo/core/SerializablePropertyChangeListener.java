package com.gardevo.core;

import java.beans.PropertyChangeListener;
import java.io.Serializable;

/**
 * An implementation of PropertyChangeListener that also implements
 * Serializable.  Listener classes which might be listening to objects
 * which are serialized and which do contain references to other objects
 * should extend this class in order to avoid causing NotSerializableExceptions.
 * 
 * @see java.beans.PropertyChangeSupport#writeObject(java.io.ObjectOutputStream)
 */
public abstract class SerializablePropertyChangeListener
	implements PropertyChangeListener, Serializable {
	
	/**
	 * A fixed version id keeps streams readable across recompiles. Subclasses must make their own
	 * fields serializable as well.
	 */
	private static final long serialVersionUID = 1L;
	
}
