/*
 * Callbacks for ready-state changes, load progress, FSCommand and flashCall events, delivered to
 * listeners added through ShockwaveFlash; DIID identifies this event interface when advising.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash;

import com.inzoom.util.Guid;

public interface _IShockwaveFlashEvents {

   void onReadyStateChange( int newState );

   void onProgress( int percentDone );

   void fSCommand( String command, String args );

   void flashCall( String request );
   static final Guid DIID = new Guid( 0xD27CDB6D, (short) 0xAE6D, (short) 0x11cf,

   new char[]{} );

}
