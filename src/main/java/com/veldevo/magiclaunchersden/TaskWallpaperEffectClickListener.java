package com.veldevo.magiclaunchersden;

/**
 * A tap returns the wallpaper effect's position under chgwallpapereffect, as the accessory list
 * does.
 */
public class TaskWallpaperEffectClickListener extends TaskAccessoryClickListener {
	public TaskWallpaperEffectClickListener() {
		super("chgwallpapereffect");
	}
}
