/*
 * Script opcode handlers and a few client helpers. Most handlers take a config id from the top of
 * script.intStack, look it up with OpFlags.renderer.get, and push a field, an array length, an
 * array element or a yes/no test back onto intStack or objStack. Every handler follows one stack
 * discipline: operands are read at their current slots before intSp is lowered, and results
 * replace the operands they consumed. The helpers near the end push login reply state, drop
 * listeners from Flags2.entityList, tear down and rebuild the open-interface state, fill part of
 * AwtRenderer.keyCodeMap and open a browser. Each helper wraps a RuntimeException from its body
 * with ErrorWrapper and a short tag.
 */
package unnamed;

public final class Timer {

	public static GlobalStore globalStore;

	static Sprite[] cacheEntries;

	public static Sprite defaultEntry;

	/**
	 * Replaces the config id on top of intStack with the config's limit field, multiplied by a
	 * fixed constant. The stack depth stays the same. Other handlers below that use this in-place
	 * shape (points, priority, requiredCount, hidden, isFinished, isStarted) work the same way and
	 * differ only in which field or test they read.
	 */
	static void pushFieldL(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = -492089469 * OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 1], (byte) 9).limit;
	}

	/**
	 * Takes a config id and an index from the top two int slots and pushes the indexed requirement
	 * text onto objStack. The index must lie within varpTexts or the read throws.
	 */
	static void pushObjectArrayElement(ScriptState3 script) {
		// Java works out the objStack index, including the objSp increment, before it evaluates
		// the right side. The two int operands are still read at their old slots because intSp is
		// lowered only on the next line.
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -66).varpTexts[script.intStack[script.intSp * 1459453457 - 1]];
		// Pops both int operands only after the read above. Lowering intSp first would make the
		// read use slots below the operands.
		script.intSp -= 1742366178;
	}

	/**
	 * The compound assignment inside the index pops the config id before the read. The int stack
	 * shrinks by one slot, the obj stack grows by one, and the config's name ends up on objStack.
	 */
	static void pushFieldBFromTarget(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 44).name;
	}

	/**
	 * Takes a config id and a row index and leaves element [1] of that row of
	 * skillLevelRequirements in place of the config id. An index outside the outer array, or a row
	 * shorter than two, throws before intSp moves.
	 */
	static void pushFieldFPairSecond(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -76).skillLevelRequirements[script.intStack[script.intSp * 1459453457 - 1]][1];
		script.intSp -= -1276300559;
	}

	static void pushFieldBFromSlot(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 40).name;
	}

	/**
	 * Same pop-one, push-string shape as the name handlers, but it pushes displayName.
	 */
	static void pushFieldG(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 90).displayName;
	}

	/**
	 * Replaces the config id in place with the config's priority, multiplied by a fixed constant.
	 */
	static void pushFieldH(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = 1315991603 * OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 1], (byte) 34).priority;
	}

	/**
	 * Replaces the config id in place with points times a fixed constant. The Alt variants below
	 * differ only in the byte passed to get.
	 */
	static void pushFieldA(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) 18).points * -1008235659;
	}

	static void pushFieldFLength(ScriptState3 script) {
		// Pops the config id. The next line pushes one slot, so the net stack depth is unchanged.
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 28);
		// A null skillLevelRequirements gives 0 rather than throwing, so a script can loop from
		// zero to this count on any config.
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.skillLevelRequirements == null ? 0 : config.skillLevelRequirements.length;
	}

	static void pushFieldAAlt(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) 12).points * -1008235659;
	}

	static void pushFieldAAlt2(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) -5).points * -1008235659;
	}

	static void pushFieldAAlt3(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) 27).points * -1008235659;
	}

	/**
	 * Pushes 1 when the config's hidden flag is set and 0 otherwise, replacing the config id.
	 */
	static void pushFieldIFlag(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) 22).hidden ? 1 : 0;
	}

	/**
	 * Asks the config whether it is finished against ResourceDownloader.defaultLoader and leaves 1
	 * or 0 in place of the config id.
	 */
	static void testKeyFlagH(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) -60).isFinished(ResourceDownloader.defaultLoader, 1384884449) ? 1 : 0;
	}

	static void pushFieldAAlt4(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) -18).points * -1008235659;
	}

	static void pushFieldLAlt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) 21).limit * -492089469;
	}

	static void pushFieldJLength(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 60);
		// A config with no conditionIds array reports length 0.
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = null == config.conditionIds ? 0 : config.conditionIds.length;
	}

	static void pushFieldJLengthAlt(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 84);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = null == config.conditionIds ? 0 : config.conditionIds.length;
	}

	static void pushFieldJLengthAlt2(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 23);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = null == config.conditionIds ? 0 : config.conditionIds.length;
	}

	static void pushIndexedJ(ScriptState3 script) {
		// The index comes from the top slot and the config id from the slot below. For example, a
		// stack ending 7, 2 ends as conditionIds[2] of config 7. No bounds check is made, so a bad
		// index throws.
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) 28).conditionIds[script.intStack[1459453457 * script.intSp - 1]];
		// Drops one slot so that the result, written over the config id, becomes the new top.
		script.intSp -= -1276300559;
	}

	static void pushIndexedJAlt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) 75).conditionIds[script.intStack[1459453457 * script.intSp - 1]];
		script.intSp -= -1276300559;
	}

	static void pushIndexedJAlt2(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -11).conditionIds[script.intStack[script.intSp * 1459453457 - 1]];
		script.intSp -= -1276300559;
	}

	/**
	 * Two operands, a config id and an int argument, are turned into a 1 or 0 from
	 * meetsPrerequisite against the default loader. The result goes in the config id's slot before
	 * one slot is dropped.
	 */
	static void testKeyFlagJ(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -13).meetsPrerequisite(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], (byte) 59) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	static void testKeyFlagJAlt(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) 4).meetsPrerequisite(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], (byte) 63) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	static void testKeyFlagJAlt2(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -19).meetsPrerequisite(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], (byte) 108) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	/**
	 * Replaces the config id with requiredCount multiplied by a fixed constant.
	 */
	static void pushFieldWScaled(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = -403018503 * OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) -9).requiredCount;
	}

	/**
	 * Same in-place 1/0 shape as the isFinished handlers, using isStarted instead.
	 */
	static void testKeyFlagL(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 1], (byte) -39).isStarted(ResourceDownloader.defaultLoader, 288973175) ? 1 : 0;
	}

	static void testKeyFlagLAlt(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 1], (byte) -34).isStarted(ResourceDownloader.defaultLoader, 1820385918) ? 1 : 0;
	}

	static void pushFieldFLengthAlt(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 73);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.skillLevelRequirements == null ? 0 : config.skillLevelRequirements.length;
	}

	/**
	 * Pushes a parameter value, either one config's own value or the parameter's default.
	 */
	static void pushStringOrLookup(ScriptState3 script) {
		// Pops both operands at once, so the config id sits at the new top index and the param id
		// one slot above it.
		script.intSp -= 1742366178;
		int configId = script.intStack[1459453457 * script.intSp];
		int paramId = script.intStack[script.intSp * 1459453457 + 1];
		// The parameter definition comes from EntityDefinition.sharedBuffer, not from the config.
		// Its type decides whether the result goes to objStack or to intStack.
		ValueNode param = EntityDefinition.sharedBuffer.get(paramId, (byte) 32);
		if (param.testStringType((byte) 109)) {
			String text = param.text;
			// A config id of -1 means no config: the parameter's default text is pushed and
			// renderer is never consulted.
			if (-1 == configId) {
				script.objStack[-15492135 * (script.objSp += 815084649) - 1] = text;
			} else {
				// The default text is passed to getStringParam alongside the param id.
				script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(configId, (byte) -18).getStringParam(paramId, text, (byte) 24);
			}
		} else {
			// The stored default is multiplied by a fixed constant before it is used or passed on.
			int value = -1065631195 * param.value;
			if (configId == -1) {
				// Re-pushes one int slot. After the two-slot pop, that slot is where the config id
				// was.
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = value;
			} else {
				// Same as the string branch: the default value goes to getIntParam along with the
				// param id.
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = OpFlags.renderer.get(configId, (byte) 22).getIntParam(paramId, value, (byte) -82);
			}
		}
	}

	static void pushFieldFLengthAlt2(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -4);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.skillLevelRequirements == null ? 0 : config.skillLevelRequirements.length;
	}

	/**
	 * Same steps as pushStringOrLookup. Only the byte arguments passed to get and testStringType
	 * differ.
	 */
	static void pushStringOrLookupAlt(ScriptState3 script) {
		script.intSp -= 1742366178;
		int configId = script.intStack[1459453457 * script.intSp];
		int paramId = script.intStack[script.intSp * 1459453457 + 1];
		ValueNode param = EntityDefinition.sharedBuffer.get(paramId, (byte) 114);
		if (param.testStringType((byte) 124)) {
			String text = param.text;
			if (-1 == configId) {
				script.objStack[-15492135 * (script.objSp += 815084649) - 1] = text;
			} else {
				script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(configId, (byte) -5).getStringParam(paramId, text, (byte) 24);
			}
		} else {
			int value = -1065631195 * param.value;
			if (configId == -1) {
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = value;
			} else {
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = OpFlags.renderer.get(configId, (byte) 3).getIntParam(paramId, value, (byte) -71);
			}
		}
	}

	/**
	 * Despite its name, this reads element [0] of the indexed skillLevelRequirements row. It uses
	 * the same two-operand, one-result shape as the [1] readers.
	 */
	static void testKeyFlagHAlt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 2], (byte) -6).skillLevelRequirements[script.intStack[script.intSp * 1459453457 - 1]][0];
		script.intSp -= -1276300559;
	}

	static void pushFieldF0IndexedAlt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 2], (byte) -84).skillLevelRequirements[script.intStack[script.intSp * 1459453457 - 1]][0];
		script.intSp -= -1276300559;
	}

	/**
	 * Pushes the length of varpIds, or 0 when the array is null, after popping the config id.
	 */
	static void pushFieldCLength(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -6);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.varpIds == null ? 0 : config.varpIds.length;
	}

	static void pushFieldB2(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 4).name;
	}

	static void pushFieldF0IndexedAlt2(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 2], (byte) -14).skillLevelRequirements[script.intStack[script.intSp * 1459453457 - 1]][0];
		script.intSp -= -1276300559;
	}

	static void pushFieldF1Indexed(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 2], (byte) -31).skillLevelRequirements[script.intStack[script.intSp * 1459453457 - 1]][1];
		script.intSp -= -1276300559;
	}

	/**
	 * Uses meetsVarRequirement with the second operand and the default loader. The 1/0 result
	 * replaces the config id before one slot is dropped.
	 */
	static void testKeyXFlag(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -8).meetsVarRequirement(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], 268341859) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	static void pushFieldCLengthAlt(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -3);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.varpIds == null ? 0 : config.varpIds.length;
	}

	static void pushFieldCLengthAlt2(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -42);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.varpIds == null ? 0 : config.varpIds.length;
	}

	static void pushFieldCLengthAlt3(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) 1);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.varpIds == null ? 0 : config.varpIds.length;
	}

	static void testKeyFlagHAlt3(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) -120).isFinished(ResourceDownloader.defaultLoader, 1384884449) ? 1 : 0;
	}

	/**
	 * Pushes one of the config's varpTexts onto objStack and drops both int operands. The index is
	 * not checked.
	 */
	static void pushIndexedE(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -50).varpTexts[script.intStack[script.intSp * 1459453457 - 1]];
		script.intSp -= 1742366178;
	}

	static void pushIndexedEAlt(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) 102).varpTexts[script.intStack[script.intSp * 1459453457 - 1]];
		script.intSp -= 1742366178;
	}

	/**
	 * Construction always ends in a thrown Error, which the RuntimeException catch does not
	 * handle. The class is therefore used only through its static members.
	 */
	Timer() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.<init>(" + ')');
		}
	}

	/**
	 * Like the varpTexts readers, but indexes varbitTexts.
	 */
	static void pushIndexedU(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) 96).varbitTexts[script.intStack[script.intSp * 1459453457 - 1]];
		script.intSp -= 1742366178;
	}

	/**
	 * Uses meetsStatRequirement, with the second operand as its argument.
	 */
	static void testKeyFlagF(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -31).meetsStatRequirement(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], 838773971) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	static void pushIndexedEAlt2(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -67).varpTexts[script.intStack[script.intSp * 1459453457 - 1]];
		script.intSp -= 1742366178;
	}

	/**
	 * Pushes the length of varbitIds, or 0 for a null array.
	 */
	static void pushFieldDLength(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -2);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.varbitIds == null ? 0 : config.varbitIds.length;
	}

	static void testKeyFlagFAlt(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -5).meetsStatRequirement(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], 759706442) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	/**
	 * Uses meetsVarbitRequirement. It has the same pop-one, overwrite-one shape as the other
	 * two-operand tests.
	 */
	static void testKeyFlagW(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -78).meetsVarbitRequirement(ResourceDownloader.defaultLoader, script.intStack[1459453457 * script.intSp - 1], (byte) 81) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	static void testKeyFlagWAlt(ScriptState3 script) {
		script.intStack[1459453457 * script.intSp - 2] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 2], (byte) -2).meetsVarbitRequirement(ResourceDownloader.defaultLoader, script.intStack[script.intSp * 1459453457 - 1], (byte) 71) ? 1 : 0;
		script.intSp -= -1276300559;
	}

	static void testKeyFlagHAlt2(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) 7).isFinished(ResourceDownloader.defaultLoader, 1384884449) ? 1 : 0;
	}

	static void pushFieldIFlagAlt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[script.intSp * 1459453457 - 1], (byte) 62).hidden ? 1 : 0;
	}

	static void pushFieldF1IndexedAlt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 2] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 2], (byte) 17).skillLevelRequirements[script.intStack[script.intSp * 1459453457 - 1]][1];
		script.intSp -= -1276300559;
	}

	static void pushFieldFLengthAlt3(ScriptState3 script) {
		DigestUtils config = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -32);
		script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = config.skillLevelRequirements == null ? 0 : config.skillLevelRequirements.length;
	}

	static void pushFieldB3(ScriptState3 script) {
		script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(script.intStack[(script.intSp -= -1276300559) * 1459453457], (byte) -36).name;
	}

	static void testKeyFlagHAlt3Alt(ScriptState3 script) {
		script.intStack[script.intSp * 1459453457 - 1] = OpFlags.renderer.get(script.intStack[1459453457 * script.intSp - 1], (byte) -79).isFinished(ResourceDownloader.defaultLoader, 1384884449) ? 1 : 0;
	}

	/**
	 * A third copy of the parameter lookup. Only the byte arguments differ.
	 */
	static void pushStringOrLookupAlt2(ScriptState3 script) {
		script.intSp -= 1742366178;
		int configId = script.intStack[1459453457 * script.intSp];
		int paramId = script.intStack[script.intSp * 1459453457 + 1];
		ValueNode param = EntityDefinition.sharedBuffer.get(paramId, (byte) 85);
		if (param.testStringType((byte) 65)) {
			String text = param.text;
			if (-1 == configId) {
				script.objStack[-15492135 * (script.objSp += 815084649) - 1] = text;
			} else {
				script.objStack[-15492135 * (script.objSp += 815084649) - 1] = OpFlags.renderer.get(configId, (byte) 80).getStringParam(paramId, text, (byte) 24);
			}
		} else {
			int value = -1065631195 * param.value;
			if (configId == -1) {
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = value;
			} else {
				script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = OpFlags.renderer.get(configId, (byte) -18).getIntParam(paramId, value, (byte) -25);
			}
		}
	}

	/**
	 * Pushes LoginManager.statusCode times -1287370639 (mod 2^32). The byte argument is not read.
	 */
	static final void pushGlobalAl(ScriptState3 script, byte dummy) {
		// Adds one slot to intSp and writes the scaled status there. Nothing is popped, so the
		// stack grows by one.
		try {
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = -1287370639 * LoginManager.statusCode;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.aly(" + ')');
		}
	}

	/**
	 * Pushes 1 only when the login reply marks the account restricted without consent, otherwise 0.
	 */
	static final void pushMenuFlag(ScriptState3 script, int dummy) {
		try {
			// Both flags come from client. The result is 1 only when replyRestricted is true and
			// replyConsent is false.
			script.intStack[(script.intSp -= 1276300559) * 1459453457 - 1] = client.replyRestricted && !client.replyConsent ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.arm(" + ')');
		}
	}

	/**
	 * Walks Flags2.entityList and unlinks each listener whose scaled counter passes
	 * IntArrayCondition.test. Listeners that fail the test stay in the list.
	 */
	static void flushPendingRequests(int dummy) {
		try {
			// Iteration goes through the list's own getFirst/getNext calls. The loop keeps no node
			// reference of its own beyond the current listener.
			for (Listener listener = (Listener) Flags2.entityList.getFirst((byte) 45); listener != null; listener = (Listener) Flags2.entityList.getNext((byte) 124)) {
				if (IntArrayCondition.test(192094903 * listener.counter, -297409993)) {
					// The unlink happens inside the walk; the next getNext call still runs after
					// it.
					SampleQueue.removeFromList(listener, (byte) 12);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.z(" + ')');
		}
	}

	/**
	 * flushPendingRequests under the name that closing an interface calls it by: the menu entries
	 * it drops (ops 25, 30, 57, 58, 1007) are the ones that name a component.
	 */
	static void reset(int dummy) {
		// Passes the unused argument through unchanged.
		flushPendingRequests(dummy);
	}

	/**
	 * When applyDisplay is false, this only sets LoginManager.resetDone. When it is true, it first
	 * clears the root interface and every open interface, then installs a new root taken from
	 * ObjectLevelResolver.cacheSlot.
	 */
	static void resetClientState(boolean applyDisplay, byte dummy) {
		try {
			if (applyDisplay) {
				// The stored root is compared after scaling. -1 means no root is open, so there is
				// nothing to clear.
				if (-1757403577 * client.rootInterface != -1) {
					GraphicsBackend.clearChannel(-1757403577 * client.rootInterface, (byte) 18);
				}
				// Walks the old openInterfaces map. It must run before the map is replaced below,
				// or the old entries would never be cleared.
				for (LinkedNode2 nodes = (LinkedNode2) client.openInterfaces.first(-1914445605); nodes != null; nodes = (LinkedNode2) client.openInterfaces.next((byte) 10)) {
					if (!nodes.isLinked((byte) 26)) {
						// restart from the head once the current node was unlinked
						nodes = (LinkedNode2) client.openInterfaces.first(-2056539781);
						if (null == nodes) {
							break;
						}
					}
					// Each node still in the map is handed to clearLinkedNodes with the flags true
					// and false.
					ReconnectTask.clearLinkedNodes(nodes, true, false, -1492246923);
				}
				// Resets the stored root to a fixed constant before initArrays runs. A root is
				// then assigned again from cacheSlot.
				client.rootInterface = 1791384713;
				// A fresh map with the argument 8 replaces the old one. Entries not removed by the
				// walk above are dropped with the old map.
				client.openInterfaces = new ParamMap(8);
				SlotType.initArrays(-813672618);
				// The new root comes from cacheSlot.offsetZ, scaled by a fixed constant. It goes
				// through the same scaled -1 check as the old root.
				client.rootInterface = ObjectLevelResolver.cacheSlot.offsetZ * 1225693449;
				// The display, session and slot steps run only when the new root is set, and only
				// in this order.
				if (-1757403577 * client.rootInterface != -1) {
					ScriptState.applyDisplaySettings(false, -42958194);
					ClientCleanup.clearSession((byte) 104);
					FileCacheRegistry.clearSlot(-1757403577 * client.rootInterface, null, 300125237);
				}
			}
			// Runs on both branches, so callers can rely on resetDone being true once the method
			// returns without throwing.
			LoginManager.resetDone = true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.et(" + ')');
		}
	}

	/**
	 * Writes twelve fixed entries into AwtRenderer.keyCodeMap and leaves every other entry as it
	 * was. The map needs at least 521 slots, because the highest index written is 520.
	 */
	static void initKeyMap(int dummy) {
		try {
			AwtRenderer.keyCodeMap[44] = 71;
			AwtRenderer.keyCodeMap[45] = 26;
			AwtRenderer.keyCodeMap[46] = 72;
			AwtRenderer.keyCodeMap[47] = 73;
			AwtRenderer.keyCodeMap[59] = 57;
			AwtRenderer.keyCodeMap[61] = 27;
			AwtRenderer.keyCodeMap[91] = 42;
			AwtRenderer.keyCodeMap[92] = 74;
			AwtRenderer.keyCodeMap[93] = 43;
			AwtRenderer.keyCodeMap[192] = 28;
			AwtRenderer.keyCodeMap[222] = 58;
			// Any index outside the array throws here, and the catch below wraps that exception
			// with the "ua.e(" tag.
			AwtRenderer.keyCodeMap[520] = 59;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.e(" + ')');
		}
	}

	/**
	 * Forwards the URL and both flags to ClientHelper.openBrowser with the fixed label "openjs".
	 * The dummy argument is not forwarded.
	 */
	public static void openJsUrl(String url, boolean flag, boolean flag2, int dummy) {
		try {
			ClientHelper.openBrowser(url, flag, "openjs", flag2, -232058971);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrapException(runtimeexception, "ua.b(" + ')');
		}
	}
}
