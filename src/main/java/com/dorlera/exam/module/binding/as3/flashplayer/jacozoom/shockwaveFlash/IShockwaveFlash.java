/*
 * Declares the Java view of a COM automation interface for driving a Flash movie: playback
 * commands, frame navigation, paired property getters and setters, target-addressed commands and
 * string calls into the movie. Every method can throw ComJniException, so each call must be ready
 * for a failure reported through the COM bridge. ShockwaveFlash passes the IID constant to
 * ComLib.coCreateInstance when it creates the object that callers use.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.IDispatch;
import com.inzoom.comjni.IUnknown;
import com.inzoom.util.Guid;

/**
 * Extending IDispatch places the interface in the comjni COM automation type family.
 */
public interface IShockwaveFlash extends IDispatch {

   void back() throws ComJniException;

   void forward() throws ComJniException;

   void rewind() throws ComJniException;

   void play() throws ComJniException;

   void stop() throws ComJniException;

   int percentLoaded() throws ComJniException;

   /**
    * getPlaying and isPlaying below both return a boolean with no argument, and setPlaying takes
    * the matching value.
    */
   boolean getPlaying() throws ComJniException;

   void setPlaying( boolean pbi ) throws ComJniException;

   boolean isPlaying() throws ComJniException;

   int getTotalFrames() throws ComJniException;

   /**
    * Takes a frame number as int and answers with a boolean; gotoFrame below takes the same kind
    * of number.
    */
   boolean frameLoaded( int FrameNumber ) throws ComJniException;

   String getSAlign() throws ComJniException;

   void setSAlign( String salign ) throws ComJniException;

   boolean getMenu() throws ComJniException;

   void setMenu( boolean menu ) throws ComJniException;

   String getMovieData() throws ComJniException;

   void setMovieData( String moviedata ) throws ComJniException;

   boolean getSeamlessTabbing() throws ComJniException;

   void setSeamlessTabbing( boolean seamlessTabbing ) throws ComJniException;

   void gotoFrame( int FrameNumber ) throws ComJniException;

   String getFlashVars() throws ComJniException;

   void setFlashVars( String flashvars ) throws ComJniException;

   void setBase( String base ) throws ComJniException;

   String getBase() throws ComJniException;

   void setAllowFullScreen( String allowfullscreen ) throws ComJniException;

   String getAllowFullScreen() throws ComJniException;

   void setAllowNetworking( String allownetworking ) throws ComJniException;

   String getAllowNetworking() throws ComJniException;

   void setAllowScriptAccess( String allowscriptaccess ) throws ComJniException;

   String getAllowScriptAccess() throws ComJniException;

   void setMovie( String movie ) throws ComJniException;

   String getMovie() throws ComJniException;

   /**
    * The string form of quality; setQuality and getQuality further down use an int instead, so the
    * same concept has two representations.
    */
   void setQuality2( String quality ) throws ComJniException;

   String getQuality2() throws ComJniException;

   /**
    * Takes two coordinates plus an int mode, all passed through unchanged.
    */
   void pan( int x, int y, int mode ) throws ComJniException;

   /**
    * Takes the four edges of a rectangle in left, top, right, bottom order.
    */
   void setZoomRect( int left, int top, int right, int bottom )

   throws ComJniException;

   void zoom( int factor ) throws ComJniException;

   void loadMovie( int layer, String url ) throws ComJniException;

   /**
    * The t-prefixed methods take a target string as their first argument, which selects what the
    * command is applied to.
    */
   void tStopPlay( String target ) throws ComJniException;

   void tPlay( String target ) throws ComJniException;

   void tGotoFrame( String target, int FrameNumber ) throws ComJniException;

   int getReadyState() throws ComJniException;

   void setBGColor( String bgcolor ) throws ComJniException;

   String getBGColor() throws ComJniException;

   void setQuality( int quality ) throws ComJniException;

   int getQuality() throws ComJniException;

   int getFrameNum() throws ComJniException;

   void setFrameNum( int framenum ) throws ComJniException;

   void setWMode( String wmode ) throws ComJniException;

   String getWMode() throws ComJniException;

   void setScale( String scale ) throws ComJniException;

   String getScale() throws ComJniException;

   boolean getDeviceFont() throws ComJniException;

   void setDeviceFont( boolean devicefont ) throws ComJniException;

   boolean getEmbedMovie() throws ComJniException;

   void setEmbedMovie( boolean bEmbed ) throws ComJniException;

   boolean getLoop() throws ComJniException;

   void setLoop( boolean loop ) throws ComJniException;

   void setScaleMode( int scalemode ) throws ComJniException;

   int getScaleMode() throws ComJniException;

   int getAlignMode() throws ComJniException;

   void setAlignMode( int alignmode ) throws ComJniException;

   int getBackgroundColor() throws ComJniException;

   void setBackgroundColor( int backgroundcolor ) throws ComJniException;

   int currentFrame() throws ComJniException;

   void stopPlay() throws ComJniException;

   int getProfilePort() throws ComJniException;

   void setProfilePort( int profileport ) throws ComJniException;

   String getSWRemote() throws ComJniException;

   void setSWRemote( String pswremote ) throws ComJniException;

   void tCallFrame( String target, int FrameNumber ) throws ComJniException;

   void tCallLabel( String target, String label ) throws ComJniException;

   int tCurrentFrame( String target ) throws ComJniException;

   String tCurrentLabel( String target ) throws ComJniException;

   void tGotoLabel( String target, String label ) throws ComJniException;

   /**
    * The property is chosen by an int index and set from a double; tSetProperty further down sets
    * the same kind of index from a string.
    */
   void tSetPropertyNum( String target, int property, double value )

   throws ComJniException;

   /**
    * Two getters with the same parameters and double result; tGetProperty further down returns the
    * string form.
    */
   double tGetPropertyNum( String target, int property )

   throws ComJniException;

   double tGetPropertyAsNumber( String target, int property )

   throws ComJniException;

   boolean getProfile() throws ComJniException;

   void setProfile( boolean profile ) throws ComJniException;

   String getProfileAddress() throws ComJniException;

   void setProfileAddress( String profileaddress ) throws ComJniException;

   /**
    * A name-keyed string pair: setVariable writes a value and getVariable reads one back by the
    * same name.
    */
   void setVariable( String name, String value ) throws ComJniException;

   String getVariable( String name ) throws ComJniException;

   void tSetProperty( String target,

   int property,

   String value

   ) throws ComJniException;

   String tGetProperty( String target, int property )

   throws ComJniException;

   /**
    * setReturnValue and callFunction both exchange plain strings; the request and reply formats
    * are not checked on the Java side.
    */
   void setReturnValue( String returnvalue ) throws ComJniException;

   String callFunction( String request ) throws ComJniException;

   int flashVersion() throws ComJniException;

   /**
    * Paired with enforceLocalSecurity, the last method declared in this interface.
    */
   void disableLocalSecurity() throws ComJniException;

   /**
    * Inline data moves as a raw IUnknown, so the caller handles the COM object it receives or
    * supplies.
    */
   IUnknown getInlineData() throws ComJniException;

   void setInlineData( IUnknown ppUnknown ) throws ComJniException;

   public void enforceLocalSecurity() throws ComJniException;
   /**
    * Interface identifier handed to ComLib.coCreateInstance together with ShockwaveFlash.ClassID.
    */
   static final Guid IID = new Guid( 0xD27CDB6C, (short) 0xAE6D, (short) 0x11cf,

   new char[]{} );

}
