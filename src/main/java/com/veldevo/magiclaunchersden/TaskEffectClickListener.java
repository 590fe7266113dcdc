package com.veldevo.magiclaunchersden;

/**
 * A tap returns the swipe effect's position under chgeffect, as the accessory list does.
 */
public class TaskEffectClickListener extends TaskAccessoryClickListener {
	public TaskEffectClickListener() {
		super("chgeffect");
	}
}
