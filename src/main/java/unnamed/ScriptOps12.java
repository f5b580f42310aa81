/*
 * Decides visibility by reference identity against one GroundSceneryObject fixed at construction,
 * and carries static helpers. These build menu entry text, sort long keys together with a parallel
 * value array, and run script operations that move values between the int stack, the object stack
 * and the frame lists.
 */
package unnamed;

public class ScriptOps12 implements VisibilityRule
{
	final GroundSceneryObject filterTarget;
	public static AssetCache defaultHandler;

	/**
	 * The text of a menu entry (its option, group and name with separators) for the mouse-over
	 * text: formatPlayerName under the names that the two overlay painters call.
	 */
	static String entryText(Listener entry, byte dummy)
	{
		return formatPlayerName(entry, dummy);
	}

	/**
	 * Gives the same text as entryText.
	 */
	static String describe(Listener entry, byte dummy)
	{
		return formatPlayerName(entry, dummy);
	}

	/**
	 * All four rule methods compare by ==, so an equal but distinct object never matches. A null
	 * filterTarget matches only a null actor.
	 */
	@Override
	public boolean canUse(Actor2 actor)
	{
		return filterTarget == actor;
	}

	@Override
	public boolean canEnter(Actor2 actor)
	{
		return filterTarget == actor;
	}

	ScriptOps12(GroundSceneryObject filterTarget)
	{
		this.filterTarget = filterTarget;
	}

	@Override
	public boolean canLeave(Actor2 actor)
	{
		return filterTarget == actor;
	}

	@Override
	public boolean canUseWith(Actor2 actor, int unused)
	{
		return filterTarget == actor;
	}

	public static Option[] getDefaultKinds(int unused)
	{
		return new Option[]{Option.OPTION_TWO, Option.OPTION_ZERO, Option.OPTION_ONE};
	}

	/**
	 * Sorts keys ascending over the inclusive range left to right, and makes the same swaps in
	 * values so each value stays with its key. A range with left >= right does nothing.
	 */
	static void quickSortPairs(long[] keys, Object[] values, int left, int right, int unused)
	{
		if (left < right)
		{
			int pivotIndex = (right + left) / 2;
			int store = left;

			long pivot = keys[pivotIndex];
			keys[pivotIndex] = keys[right];
			keys[right] = pivot;

			Object pivotVal = values[pivotIndex];
			values[pivotIndex] = values[right];
			values[right] = pivotVal;

			// On odd indices a key equal to the pivot counts as smaller, and on even indices it
			// does not. This splits runs of equal keys across both sides. When the pivot is
			// Long.MAX_VALUE, mask is 0, so pivot + 1 cannot overflow to Long.MIN_VALUE.
			int mask = (Long.MAX_VALUE == pivot ? 0 : 1);

			for (int index = left; index < right; index++)
			{
				if (keys[index] < pivot + (index & mask))
				{
					long slotTmp = keys[index];
					keys[index] = keys[store];
					keys[store] = slotTmp;

					Object valTmp = values[index];
					values[index] = values[store];
					values[store++] = valTmp;
				}
			}

			// The pivot moves from the right end to store, which is its final sorted position, so
			// both recursive calls leave it out.
			keys[right] = keys[store];
			keys[store] = pivot;
			values[right] = values[store];
			values[store] = pivotVal;

			quickSortPairs(keys, values, left, store - 1, 442300767);
			quickSortPairs(keys, values, 1 + store, right, 442300767);
		}
	}

	static final void dispatchFrameOp(boolean forward, ScriptState3 script, int unused)
	{
		int userIndex = script.intStack[(script.intSp -= -1276300559) * 1459453457];
		Actor user = BitUtil.lookupEntry(userIndex, -1644768544);
		// The frame list is chosen by the high bits of the user index; for example, 0x30005
		// selects frameBuffers[3].
		Flags frame = LookupTables.frameBuffers[userIndex >> 16];
		if (forward)
		{
			FaceRenderer.addToList(frame, user, (byte) 0);
		} else
		{
			RenderLoop.removeFromList(frame, user, -1563070431);
		}
	}

	static final void pushArrayElement(ScriptState3 script, int unused)
	{
		int index = script.intStack[(script.intSp -= -1276300559) * 1459453457];
		script.objStack[(script.objSp += 815084649) * -15492135 - 1] = script.mapper.stringKeys[index];
	}

	/**
	 * Handles four cases. With both name and group it gives key2, separator, group, separator,
	 * name. With only a name it gives key2, separator, name. With only a group it gives key2,
	 * separator, group. With neither it gives key2 alone. An empty string counts the same as null,
	 * and each separator comes from the language text table.
	 */
	static String formatPlayerName(Listener entry, byte unused)
	{
		if (null != entry.name && entry.name.length() != 0)
		{
			if (null != entry.group && entry.group.length() > 0)
			{
				return entry.key2 + StringTable.language.getText(TypeKind.sharedPool, 1937801292) + entry.group + StringTable.language.getText(TypeKind.sharedPool, 1474611511) + entry.name;
			} else
			{
				return entry.key2 + StringTable.language.getText(TypeKind.sharedPool, 1908230935) + entry.name;
			}
		} else
		{
			return entry.group != null && entry.group.length() > 0 ? entry.key2 + StringTable.language.getText(TypeKind.sharedPool, 1606340124) + entry.group : entry.key2;
		}
	}

	/**
	 * Does nothing when no group is active. Otherwise it clears the group and invalidates the
	 * stored region so that area is redrawn.
	 */
	static void clearPendingDialog(short unused)
	{
		if (Flags2.activeGroup == null)
		{
			return;
		}

		Flags2.activeGroup = null;
		RootContainer.invalidateRegion(SoundEngine.instanceCount * 798970933, 724295137 * Flags.instanceCount, KindValue.lastValue * 768339507, ByteSourceAdapter.pendingCount * 976720577, -1199793462);
	}
}
