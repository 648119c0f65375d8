/*
 * Wraps a COM interface pointer so that Java callers can drive a Shockwave Flash control through
 * the IShockwaveFlash methods. Each interface method follows one pattern. It packs its Java
 * arguments into a Variant array, with any result slot placed last. It passes that array, a fixed
 * offset number and IShockwaveFlash.IID to the inherited vtblCall. It reads the result back from
 * the result slot and then releases every Variant in the array. Instances come only from the
 * static factories or from subclasses, because every constructor is protected; the factories turn
 * a zero pointer or a null IUnknown into null.
 */
package com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash.jcw;

import com.inzoom.comjni.ComJniException;
import com.inzoom.comjni.IUnknown;
import com.inzoom.comjni.Variant;
import com.inzoom.comjni.jcw.IDispatchJCW;
import com.inzoom.comjni.jcw.IUnknownJCW;
import com.inzoom.util.Guid;
import com.dorlera.exam.module.binding.as3.flashplayer.jacozoom.shockwaveFlash.IShockwaveFlash;

/**
 * The IID passed to vtblCall is always IShockwaveFlash.IID, even on an instance built with a
 * caller-supplied Guid. Each setter's offset is its getter's offset plus 4: getMovie uses 84 and
 * setMovie uses 88, getLoop 76 and setLoop 80.
 */
public class IShockwaveFlashJCW
  extends IDispatchJCW
  implements IShockwaveFlash
{
  /**
   * Shared by every method that takes no arguments and returns nothing. The array has zero length,
   * so its release loop runs no times and sharing one instance changes nothing between calls.
   */
  private static final Variant[] EMPTY_VARIANT_ARRAY = new Variant[0];
  
  /**
   * Binds a raw pointer to the IShockwaveFlash IID through the base class; any ComJniException
   * from the base constructor propagates to the caller.
   */
  protected IShockwaveFlashJCW(int comPtr)
    throws ComJniException
  {
    super(comPtr, IShockwaveFlash.IID);
  }
  
  /**
   * Same binding as the pointer form, but starts from an existing IUnknown;
   * getIShockwaveFlashFromUnknown uses it once it has ruled out null.
   */
  protected IShockwaveFlashJCW(IUnknown unk)
    throws ComJniException
  {
    super(unk, IShockwaveFlash.IID);
  }
  
  /**
   * Passes the pointer and bAddRef straight to the base class without an IID. It is the only
   * constructor that declares no ComJniException, which lets the two-argument
   * getIShockwaveFlashFromComPtr factory go without a throws clause.
   */
  protected IShockwaveFlashJCW(int comPtr, boolean bAddRef)
  {
    super(comPtr, bAddRef);
  }
  
  /**
   * Binds the pointer to a caller-chosen Guid instead of the IShockwaveFlash IID.
   */
  protected IShockwaveFlashJCW(int comPtr, Guid guid)
    throws ComJniException
  {
    super(comPtr, guid);
  }
  
  /**
   * IUnknown counterpart of the Guid constructor above.
   */
  protected IShockwaveFlashJCW(IUnknown unk, Guid guid)
    throws ComJniException
  {
    super(unk, guid);
  }
  
  /**
   * Binds to IShockwaveFlash.IID whatever flags it is given, and forwards only releaseComPtr to
   * the base class; convertComPtrToIShockwaveFlash builds its wrappers with this form.
   */
  protected IShockwaveFlashJCW(int comPtr, boolean useQI, boolean releaseComPtr)
    throws ComJniException
  {
    super(comPtr, IShockwaveFlash.IID, releaseComPtr);
  }
  
  /**
   * Like the constructor above, but the caller supplies the IID that is bound.
   */
  protected IShockwaveFlashJCW(int comPtr, Guid iid, boolean releaseComPtr)
    throws ComJniException
  {
    super(comPtr, iid, releaseComPtr);
  }
  
  /**
   * Takes no arguments, so it passes the shared empty array and its release loop does nothing.
   * Only the offset 120 tells this call apart from forward, rewind, play, stop and stopPlay.
   */
  @Override
  public void back()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(120, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Slot 0 carries the request as input and slot 1 receives the reply. The reply is copied out
   * with getString before the release loop, so it is taken while its Variant is still live.
   */
  @Override
  public String callFunction(String request)
    throws ComJniException
  {
    String returned = null;
    
    // The last constructor argument is false for inputs and true for the slot read back after the
    // call, here args[1]; the out slot starts from a null String.
    Variant[] args = { new Variant(request, (short)8, false), new Variant(returned, (short)8, true) };
    
    vtblCall(372, args, IShockwaveFlash.IID);
    returned = args[1].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Returns null for a zero pointer instead of wrapping it. Otherwise it calls the constructor
   * that binds IShockwaveFlash.IID, passing true as the middle flag and forwarding releaseComPtr.
   */
  public static IShockwaveFlash convertComPtrToIShockwaveFlash(int comPtr, boolean releaseComPtr)
    throws ComJniException
  {
    return comPtr == 0 ? null : new IShockwaveFlashJCW(comPtr, true, releaseComPtr);
  }
  
  /**
   * Reads the int from the only slot, args[0], which is seeded with 0 and tagged with type code 3,
   * the same code the frame-number setters use for input.
   */
  @Override
  public int currentFrame()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(140, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * No-argument call at offset 380. It pairs with enforceLocalSecurity, which uses a different
   * offset but the same empty-array pattern.
   */
  @Override
  public void disableLocalSecurity()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(380, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Same empty-array pattern as disableLocalSecurity, at offset 344.
   */
  @Override
  public void enforceLocalSecurity()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(344, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Single int result slot, tagged with code 3 and read with getInt after the call.
   */
  @Override
  public int flashVersion()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(156, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * No-argument call. Its offset 124 lies between back at 120 and rewind at 128.
   */
  @Override
  public void forward()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(124, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * FrameNum goes in as input in slot 0. The answer comes from slot 1, built with the two-argument
   * boolean Variant constructor whose true flag marks it as the result slot, and is read with
   * getBoolean.
   */
  @Override
  public boolean frameLoaded(int FrameNum)
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(FrameNum, (short)3, false), new Variant(false, true) };
    
    vtblCall(152, args, IShockwaveFlash.IID);
    returned = args[1].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * The result slot uses type code 22, not 3 as in getBackgroundColor. setAlignMode sends its
   * value with 22 too, so this getter and its setter agree on the type.
   */
  @Override
  public int getAlignMode()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)22, true) };
    
    vtblCall(60, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String getter: the result slot starts from a null String with code 8, and its text is copied
   * out before release. setAllowFullScreen writes the same property at 396.
   */
  @Override
  public String getAllowFullScreen()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(392, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Same string-getter shape; the matching setter uses offset 388.
   */
  @Override
  public String getAllowNetworking()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(384, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Reads the value that setAllowScriptAccess writes at offset 316.
   */
  @Override
  public String getAllowScriptAccess()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(312, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String view of the background colour. getBackgroundColor reads an int form through a separate
   * entry at offset 68.
   */
  @Override
  public String getBGColor()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(216, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Int view of the background colour, tagged with code 3 both here and in setBackgroundColor.
   */
  @Override
  public int getBackgroundColor()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(68, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String getter whose setter sits four above it, at 188.
   */
  @Override
  public String getBase()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(184, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Boolean getter: the single slot is created as false with the result flag set, and getBoolean
   * reads what the call left there.
   */
  @Override
  public boolean getDeviceFont()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(200, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Same boolean-getter shape; setEmbedMovie writes at 212.
   */
  @Override
  public boolean getEmbedMovie()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(208, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Returns the string that setFlashVars stores through offset 308.
   */
  @Override
  public String getFlashVars()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(304, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Int getter tagged with code 3, paired with setFrameNum at 96.
   */
  @Override
  public int getFrameNum()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(92, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Returns null for a zero pointer. Otherwise it binds the pointer to the IShockwaveFlash IID,
   * which can throw ComJniException.
   */
  public static IShockwaveFlash getIShockwaveFlashFromComPtr(int comPtr)
    throws ComJniException
  {
    return comPtr != 0 ? new IShockwaveFlashJCW(comPtr) : null;
  }
  
  /**
   * Zero maps to null. bAddRef is passed through unchanged, and no IID binding takes place.
   */
  public static IShockwaveFlash getIShockwaveFlashFromComPtr(int comPtr, boolean bAddRef)
  {
    return comPtr != 0 ? new IShockwaveFlashJCW(comPtr, bAddRef) : null;
  }
  
  /**
   * A null IUnknown yields null instead of a wrapper.
   */
  public static IShockwaveFlash getIShockwaveFlashFromUnknown(IUnknown unk)
    throws ComJniException
  {
    return unk != null ? new IShockwaveFlashJCW(unk) : null;
  }
  
  /**
   * The result slot is built from a null IUnknown.
   */
  @Override
  public IUnknown getInlineData()
    throws ComJniException
  {
    IUnknown returned = null;
    
    Variant[] args = { new Variant(returned, true) };
    
    vtblCall(328, args, IShockwaveFlash.IID);
    // The pointer is detached from the Variant and wrapped before the release loop runs, because
    // the returned IUnknown must stay usable after its Variant is released. The false passed here
    // is the add-ref flag of getIUnknownFromComPtr.
    returned = IUnknownJCW.getIUnknownFromComPtr(args[0].detachUnknownPtr(), false);
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Boolean getter at 76; setLoop writes at 80.
   */
  @Override
  public boolean getLoop()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(76, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Boolean getter at 176, paired with setMenu at 180.
   */
  @Override
  public boolean getMenu()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(176, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String getter at 84, paired with setMovie at 88.
   */
  @Override
  public String getMovie()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(84, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Separate string property from getMovie, at offset 320 with its setter at 324.
   */
  @Override
  public String getMovieData()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(320, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Property-style getter at offset 36. isPlaying asks through a different entry at 144 but reads
   * its boolean the same way.
   */
  @Override
  public boolean getPlaying()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(36, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Boolean getter at 348; setProfile writes at 352.
   */
  @Override
  public boolean getProfile()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(348, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String getter at 356, paired with setProfileAddress at 360.
   */
  @Override
  public String getProfileAddress()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(356, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Int getter tagged with code 3, paired with setProfilePort at 368.
   */
  @Override
  public int getProfilePort()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(364, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Enum-style int read with code 22. getQuality2 exposes a string form at 224.
   */
  @Override
  public int getQuality()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)22, true) };
    
    vtblCall(44, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String form of the quality setting, written back by setQuality2 at 228.
   */
  @Override
  public String getQuality2()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(224, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Int result at offset 28, the lowest offset this wrapper uses; getTotalFrames follows at 32.
   */
  @Override
  public int getReadyState()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(28, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String alignment, kept apart from the int getAlignMode at 60.
   */
  @Override
  public String getSAlign()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(168, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String getter at 296, paired with setSWRemote at 300.
   */
  @Override
  public String getSWRemote()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(296, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String scale at 192. getScaleMode reads an int form, code 22, at 52.
   */
  @Override
  public String getScale()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(192, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Int read with code 22, the same code setScaleMode sends.
   */
  @Override
  public int getScaleMode()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)22, true) };
    
    vtblCall(52, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Boolean getter at 336, paired with setSeamlessTabbing at 340.
   */
  @Override
  public boolean getSeamlessTabbing()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(336, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Int result tagged with code 3 at offset 32.
   */
  @Override
  public int getTotalFrames()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(32, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Same two-slot shape as callFunction: name is the input in slot 0 and the value comes back in
   * slot 1. setVariable uses the offset just below, 260.
   */
  @Override
  public String getVariable(String name)
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(name, (short)8, false), new Variant(returned, (short)8, true) };
    
    vtblCall(264, args, IShockwaveFlash.IID);
    returned = args[1].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * String getter at 160, paired with setWMode at 164.
   */
  @Override
  public String getWMode()
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(returned, (short)8, true) };
    
    vtblCall(160, args, IShockwaveFlash.IID);
    returned = args[0].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Input-only call: FrameNum goes in with code 3, and nothing is read back after vtblCall.
   */
  @Override
  public void gotoFrame(int FrameNum)
    throws ComJniException
  {
    Variant[] args = { new Variant(FrameNum, (short)3, false) };
    
    vtblCall(136, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Method form of the playing query at offset 144, separate from the getPlaying property at 36.
   */
  @Override
  public boolean isPlaying()
    throws ComJniException
  {
    boolean returned = false;
    
    Variant[] args = { new Variant(false, true) };
    
    vtblCall(144, args, IShockwaveFlash.IID);
    returned = args[0].getBoolean();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * layer is sent with code 22 and url with code 8, in that order; slot order follows the
   * parameter order.
   */
  @Override
  public void loadMovie(int layer, String url)
    throws ComJniException
  {
    Variant[] args = { new Variant(layer, (short)22, false), new Variant(url, (short)8, false) };
    
    vtblCall(232, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * x and y go in with code 3 and mode with code 22. Swapping the order of the slots would change
   * which value the control receives for each parameter.
   */
  @Override
  public void pan(int x, int y, int mode)
    throws ComJniException
  {
    Variant[] args = { new Variant(x, (short)3, false), new Variant(y, (short)3, false), new Variant(mode, (short)22, false) };
    
    vtblCall(108, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Int result tagged with code 3, read from the single slot at offset 148.
   */
  @Override
  public int percentLoaded()
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(0, (short)3, true) };
    
    vtblCall(148, args, IShockwaveFlash.IID);
    returned = args[0].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Empty-array call at offset 112, next to stop at 116.
   */
  @Override
  public void play()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(112, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Empty-array call at offset 128.
   */
  @Override
  public void rewind()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(128, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Input-only setter. Its code 22 matches getAlignMode, and its offset is the getter's 60 plus 4.
   */
  @Override
  public void setAlignMode(int pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)22, false) };
    
    vtblCall(64, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Single string input at 396, four above getAllowFullScreen.
   */
  @Override
  public void setAllowFullScreen(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(396, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 388.
   */
  @Override
  public void setAllowNetworking(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(388, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 316.
   */
  @Override
  public void setAllowScriptAccess(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(316, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String form of the background colour. setBackgroundColor writes the int form at 72.
   */
  @Override
  public void setBGColor(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(220, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Int input with code 3.
   */
  @Override
  public void setBackgroundColor(int pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)3, false) };
    
    vtblCall(72, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 188.
   */
  @Override
  public void setBase(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(188, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input created with the result flag false, so nothing is read back.
   */
  @Override
  public void setDeviceFont(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(204, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input at 212.
   */
  @Override
  public void setEmbedMovie(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(212, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 308.
   */
  @Override
  public void setFlashVars(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(308, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Int input with code 3 at 96.
   */
  @Override
  public void setFrameNum(int pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)3, false) };
    
    vtblCall(96, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Wraps the given IUnknown in an input Variant and releases that Variant after the call, the
   * same as any other argument.
   */
  @Override
  public void setInlineData(IUnknown ppIUnknown)
    throws ComJniException
  {
    Variant[] args = { new Variant(ppIUnknown, false) };
    
    vtblCall(332, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input at 80.
   */
  @Override
  public void setLoop(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(80, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input at 180.
   */
  @Override
  public void setMenu(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(180, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 88.
   */
  @Override
  public void setMovie(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(88, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 324.
   */
  @Override
  public void setMovieData(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(324, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input at 40, the setter for the property read by getPlaying.
   */
  @Override
  public void setPlaying(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(40, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input at 352.
   */
  @Override
  public void setProfile(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(352, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 360.
   */
  @Override
  public void setProfileAddress(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(360, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Int input with code 3 at 368.
   */
  @Override
  public void setProfilePort(int pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)3, false) };
    
    vtblCall(368, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Enum-style int input with code 22 at 48.
   */
  @Override
  public void setQuality(int pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)22, false) };
    
    vtblCall(48, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 228.
   */
  @Override
  public void setQuality2(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(228, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Single string input at offset 376, the entry just after callFunction's 372.
   */
  @Override
  public void setReturnValue(String returnValue)
    throws ComJniException
  {
    Variant[] args = { new Variant(returnValue, (short)8, false) };
    
    vtblCall(376, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 172.
   */
  @Override
  public void setSAlign(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(172, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 300.
   */
  @Override
  public void setSWRemote(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(300, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 196.
   */
  @Override
  public void setScale(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(196, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Int input with code 22 at 56, matching getScaleMode.
   */
  @Override
  public void setScaleMode(int pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)22, false) };
    
    vtblCall(56, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Boolean input at 340.
   */
  @Override
  public void setSeamlessTabbing(boolean pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, false) };
    
    vtblCall(340, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Two string inputs, name then value, and no result slot, unlike getVariable, which reserves
   * slot 1 for its reply.
   */
  @Override
  public void setVariable(String name, String value)
    throws ComJniException
  {
    Variant[] args = { new Variant(name, (short)8, false), new Variant(value, (short)8, false) };
    
    vtblCall(260, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * String input at 164.
   */
  @Override
  public void setWMode(String pVal)
    throws ComJniException
  {
    Variant[] args = { new Variant(pVal, (short)8, false) };
    
    vtblCall(164, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Four int inputs with code 3, in the order left, top, right, bottom; the control receives them
   * positionally.
   */
  @Override
  public void setZoomRect(int left, int top, int right, int bottom)
    throws ComJniException
  {
    Variant[] args = { new Variant(left, (short)3, false), new Variant(top, (short)3, false), new Variant(right, (short)3, false), new Variant(bottom, (short)3, false) };
    
    vtblCall(100, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Empty-array call at offset 116.
   */
  @Override
  public void stop()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(116, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Empty-array call at offset 132.
   */
  @Override
  public void stopPlay()
    throws ComJniException
  {
    Variant[] args = EMPTY_VARIANT_ARRAY;
    vtblCall(132, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * target goes in as a string and FrameNum with code 22. tGotoFrame sends its FrameNum with code
   * 3.
   */
  @Override
  public void tCallFrame(String target, int FrameNum)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false), new Variant(FrameNum, (short)22, false) };
    
    vtblCall(276, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Two string inputs, target then label, at offset 280.
   */
  @Override
  public void tCallLabel(String target, String label)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false), new Variant(label, (short)8, false) };
    
    vtblCall(280, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * target goes in as slot 0 and the frame comes back from slot 1, seeded with 0 and read with
   * getInt.
   */
  @Override
  public int tCurrentFrame(String target)
    throws ComJniException
  {
    int returned = 0;
    
    Variant[] args = { new Variant(target, (short)8, false), new Variant(0, (short)3, true) };
    
    vtblCall(244, args, IShockwaveFlash.IID);
    returned = args[1].getInt();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Same layout as tCurrentFrame, but slot 1 is a string result read with getString.
   */
  @Override
  public String tCurrentLabel(String target)
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(target, (short)8, false), new Variant(returned, (short)8, true) };
    
    vtblCall(248, args, IShockwaveFlash.IID);
    returned = args[1].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Three slots: target as a string, property with code 22, and the string result in slot 2.
   */
  @Override
  public String tGetProperty(String target, int property)
    throws ComJniException
  {
    String returned = null;
    
    Variant[] args = { new Variant(target, (short)8, false), new Variant(property, (short)22, false), new Variant(returned, (short)8, true) };
    
    vtblCall(272, args, IShockwaveFlash.IID);
    returned = args[2].getString();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Same argument layout as tGetPropertyNum, with the double result in slot 2 seeded as 0.0 under
   * code 5. The two methods differ only in offset, 292 here against 288.
   */
  @Override
  public double tGetPropertyAsNumber(String target, int property)
    throws ComJniException
  {
    double returned = 0.0D;
    
    Variant[] args = { new Variant(target, (short)8, false), new Variant(property, (short)22, false), new Variant(0.0D, (short)5, true) };
    
    vtblCall(292, args, IShockwaveFlash.IID);
    returned = args[2].getDouble();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * Double result read from args[2] with getDouble after the call at offset 288.
   */
  @Override
  public double tGetPropertyNum(String target, int property)
    throws ComJniException
  {
    double returned = 0.0D;
    
    Variant[] args = { new Variant(target, (short)8, false), new Variant(property, (short)22, false), new Variant(0.0D, (short)5, true) };
    
    vtblCall(288, args, IShockwaveFlash.IID);
    returned = args[2].getDouble();
    for (Variant arg : args) {
      arg.release();
    }
    return returned;
  }
  
  /**
   * target as a string and FrameNum with code 3, at offset 236.
   */
  @Override
  public void tGotoFrame(String target, int FrameNum)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false), new Variant(FrameNum, (short)3, false) };
    
    vtblCall(236, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Two string inputs at 240, the offset just after tGotoFrame.
   */
  @Override
  public void tGotoLabel(String target, String label)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false), new Variant(label, (short)8, false) };
    
    vtblCall(240, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Single string input naming the target, at 252.
   */
  @Override
  public void tPlay(String target)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false) };
    
    vtblCall(252, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Three inputs and no result: target as a string, property with code 22, and value as a string.
   */
  @Override
  public void tSetProperty(String target, int property, String value)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false), new Variant(property, (short)22, false), new Variant(value, (short)8, false) };
    
    vtblCall(268, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Like tSetProperty, but value is sent as a double with code 5.
   */
  @Override
  public void tSetPropertyNum(String target, int property, double value)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false), new Variant(property, (short)22, false), new Variant(value, (short)5, false) };
    
    vtblCall(284, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * Single string input at 256, next to tPlay at 252.
   */
  @Override
  public void tStopPlay(String target)
    throws ComJniException
  {
    Variant[] args = { new Variant(target, (short)8, false) };
    
    vtblCall(256, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
  
  /**
   * factor is sent with code 22 at offset 104, between setZoomRect at 100 and pan at 108.
   */
  @Override
  public void zoom(int factor)
    throws ComJniException
  {
    Variant[] args = { new Variant(factor, (short)22, false) };
    
    vtblCall(104, args, IShockwaveFlash.IID);
    for (Variant arg : args) {
      arg.release();
    }
  }
}
