/*
 * Supplies the WallpaperPreviewCommand for a WallpaperBitmapCommand's Lazy, combining the stored
 * Context with the owner's BitmapCallback. Nothing is built until invoke() runs, and
 * owner.callback is read only then.
 */
package app.commands2;

import android.content.Context;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import ble.command.WallpaperPreviewCommand;

public final class WallpaperPreviewCommandFactory extends Lambda<WallpaperPreviewCommand> implements Function0<WallpaperPreviewCommand> {
  public final Context context;
  public final WallpaperBitmapCommand owner;

  public WallpaperPreviewCommandFactory(Context context, WallpaperBitmapCommand owner) {
    // An arity of 0 matches the no-argument Function0 contract.
    super(0);
    this.context = context;
    this.owner = owner;
  }

  @Override
  public WallpaperPreviewCommand invoke() {
    // Reads owner.callback at this point. The owner assigns it during construction, before any
    // Lazy read can reach here.
    return new WallpaperPreviewCommand(this.context, this.owner.callback);
  }

}
