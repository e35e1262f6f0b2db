package com.gardevo.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * SerializerCloner is used to clone an serializable object via serialization.
 * This Cloner will return a clone of the object retrieved via serialization.
 * 
 * @see java.lang.Object#clone()
 * @see java.io.Serializable
 */
public class SerializerCloner {
	
	/**
	 * Returns a clone of the given Serializable object.
	 * 
	 * @param target (non-null)
	 * @return a clone of the given Serializable object
	 */
	public static Object clone(Serializable target) {
		// Copies by writing to a temp file and reading back. Every object reachable from target
		// must be Serializable.
		Assert.notNull("target", target);
		
		try {
			File tempFile = File.createTempFile("clone", "tmp");
			// This covers the case where a write failure skips the read block and its delete.
			tempFile.deleteOnExit();
			
			FileOutputStream fileOutputer = null;
			ObjectOutputStream objectOutputer = null;
			try {
				fileOutputer = new FileOutputStream(tempFile);
				objectOutputer = new ObjectOutputStream(fileOutputer);
				objectOutputer.writeObject(target);
			} finally {
				if (objectOutputer != null) {
					// The object stream is closed first so its buffered bytes are flushed into the
					// file before reading.
					objectOutputer.close();
				}
				if (fileOutputer != null) {
					fileOutputer.close();
				}
			}
			
			FileInputStream fileInputer = null;
			ObjectInputStream objectInputer = null; 
			try {
				fileInputer = new FileInputStream(tempFile);
				objectInputer = new ObjectInputStream(fileInputer);
				Object clonedTarget = objectInputer.readObject();
				return clonedTarget;
			} finally {
				if (objectInputer != null) {
					objectInputer.close();
				}
				if (fileInputer != null) {
					fileInputer.close();
				}
				// Runs after the clone has been read, whether the read succeeded or failed.
				tempFile.delete();
			}
		} catch (Throwable throwable) {
			// Any failure, errors included, becomes a RuntimeException whose message carries only
			// the cause's toString text.
			throw new RuntimeException(
					"Error cloning object via serialization due to: " 
					+ throwable.toString());
		}
	}
	
}
