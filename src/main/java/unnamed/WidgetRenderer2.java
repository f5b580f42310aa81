/*
 * Holds one definition decoded from an opcode stream: a colour converted into HSL-style fields, a
 * secondary id, a scale and two flags. decodeBuffer and decodeBody read unsigned-byte opcodes
 * until a 0 and hand each one to decodeOpcode. decodeSetting, decodeSettingAlt and
 * decodeSettingAlt2 repeat its branches without the exception wrapper. Each int field is stored
 * multiplied by a constant and read through another, so comparisons and clamps act on those
 * products. The static methods are separate helpers for profile overlap, script parameter lookup,
 * worker start-up and camera rotation.
 */
package unnamed;

public class WidgetRenderer2 {
	public int encodedHue;

	public int secondaryId;

	int primaryId;

	public boolean isSelectable;

	public boolean isTransparent;

	public int lightness;

	public int saturation;

	public int hue;

	public int scale;

	// Derives the HSL components from a packed 24-bit RGB colour.
	void rgbToHsl(int rgb, int ignored) {
		try {
			// Each channel is divided by 256, not 255, so full intensity becomes 0.99609375 and no
			// component reaches 1.0.
			double red = (double)(rgb >> 16 & 255) / 256.0D;
			double green = (double)(rgb >> 8 & 255) / 256.0D;
			double blue = (double)(rgb & 255) / 256.0D;
			double min = red;
			if(green < red) {
				min = green;
			}

			if(blue < min) {
				min = blue;
			}

			double max = red;
			if(green > red) {
				max = green;
			}

			if(blue > max) {
				max = blue;
			}

			double rawHue = 0.0D;
			double rawSaturation = 0.0D;
			// For rgb 0xFF0000, red is 0.99609375 and green and blue are 0, so min is 0, max is
			// 0.99609375 and rawLightness is 0.498046875.
			double rawLightness = (min + max) / 2.0D;
			// A grey colour (min equal to max) skips this block and keeps hue and saturation at 0,
			// which also avoids dividing by zero in the hue formulas.
			if(min != max) {
				// Saturation splits at lightness 0.5; the red example takes the first formula,
				// (0.996 - 0) / (0.996 + 0) = 1.0.
				if(rawLightness < 0.5D) {
					rawSaturation = (max - min) / (max + min);
				}

				if(rawLightness >= 0.5D) {
					rawSaturation = (max - min) / (2.0D - max - min);
				}

				// Hue is in sextants: red-dominant colours give -1 to 1, green 1 to 3 and blue 3
				// to 5; the red example gives 0.
				if(red == max) {
					rawHue = (green - blue) / (max - min);
				} else if(green == max) {
					rawHue = (blue - red) / (max - min) + 2.0D;
				} else if(blue == max) {
					rawHue = 4.0D + (red - green) / (max - min);
				}
			}

			// Dividing by 6 turns sextants into a fraction of a full turn.
			rawHue /= 6.0D;
			// Saturation times 256 goes to saturation, but lightness times 256 goes to the field
			// named hue; the red example gives 256 and 127.
			this.saturation = -1807792607 * (int)(256.0D * rawSaturation);
			this.hue = (int)(rawLightness * 256.0D) * 1896516253;
			// Clamps use the read-back values: below 0 stores 0, and above 255 stores a fixed
			// constant, so the red example's 256 takes the upper branch.
			if(this.saturation * -805454367 < 0) {
				this.saturation = 0;
			} else if(this.saturation * -805454367 > 255) {
				this.saturation = -1425614113;
			}

			if(632310709 * this.hue < 0) {
				this.hue = 0;
			} else if(this.hue * 632310709 > 255) {
				this.hue = -1719659933;
			}

			// Stores saturation times the distance to the nearer lightness extreme, scaled by 512;
			// the red example gives 1.0 * 0.498046875 * 512 = 255.
			if(rawLightness > 0.5D) {
				this.lightness = (int)(rawSaturation * (1.0D - rawLightness) * 512.0D) * 2023759027;
			} else {
				this.lightness = (int)(rawSaturation * rawLightness * 512.0D) * 2023759027;
			}

			// A read-back value below 1, as for any grey, is replaced before encodedHue multiplies
			// by this field.
			if(1523315323 * this.lightness < 1) {
				this.lightness = 2023759027;
			}

			// encodedHue is the hue fraction times the read-back lightness field; the red
			// example's rawHue of 0 gives 0.
			this.encodedHue = 2142668313 * (int)(rawHue * (double)(1523315323 * this.lightness));
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.g(" + ')');
		}
	}

	void decodeBuffer(ByteStream buffer, int ignored) {
		try {
			// Opcode 0 ends decoding. Opcodes other than 1 to 5 read nothing in decodeOpcode, so
			// the next byte is taken as another opcode.
			while(true) {
				int opcode = buffer.readUnsignedByte((byte) -1);
				if(opcode == 0) {
					return;
				}

				this.decodeOpcode(buffer, opcode, -1362637728);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.t(" + ')');
		}
	}

	/**
	 * These defaults remain for every opcode that is absent, including when Renderer4 finds no
	 * file; opcodes 4 and 5 clear the two flags.
	 */
	WidgetRenderer2() {
		try {
			this.primaryId = 0;
			this.secondaryId = 1840575049;
			this.scale = -1766194688;
			this.isSelectable = true;
			this.isTransparent = true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.<init>(" + ')');
		}
	}

	void decodeOpcode(ByteStream buffer, int opcode, int ignored) {
		try {
			if(opcode == 1) {
				// Opcode 1 reads a medium value and derives the HSL-style fields from it straight
				// away.
				this.primaryId = buffer.readMedium(-2079553104) * -1109984401;
				this.rgbToHsl(this.primaryId * -522402929, -1416098270);
			} else if(opcode == 2) {
				// Opcode 2 reads an unsigned short; a read-back 65535 is replaced by the
				// constructor's default, so 65535 leaves the field at its default.
				this.secondaryId = buffer.readUnsignedShort(-1889040551) * -1840575049;
				if(65535 == this.secondaryId * 1000497159) {
					this.secondaryId = 1840575049;
				}
			} else if(3 == opcode) {
				// Opcode 3 shifts the short left by 2, so a read of 32 becomes 128 before the
				// multiplier.
				this.scale = (buffer.readUnsignedShort(-1889040551) << 2) * 508255489;
			} else if(4 == opcode) {
				this.isSelectable = false;
			} else if(5 == opcode) {
				this.isTransparent = false;
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.b(" + ')');
		}
	}

	void decodeBody(ByteStream buffer) {
		while(true) {
			int opcode = buffer.readUnsignedByte((byte) -1);
			if(opcode == 0) {
				return;
			}

			this.decodeOpcode(buffer, opcode, -1392374014);
		}
	}

	/**
	 * Uses the same branches and reads as decodeOpcode without the wrapper; changing one opcode
	 * means changing all four decoders to keep them in step.
	 */
	void decodeSetting(ByteStream buffer, int opcode) {
		if(opcode == 1) {
			this.primaryId = buffer.readMedium(-1903117647) * -1109984401;
			this.rgbToHsl(this.primaryId * -522402929, -194784051);
		} else if(opcode == 2) {
			this.secondaryId = buffer.readUnsignedShort(-1889040551) * -1840575049;
			if(65535 == 1000497159 * this.secondaryId) {
				this.secondaryId = 1840575049;
			}
		} else if(3 == opcode) {
			this.scale = (buffer.readUnsignedShort(-1889040551) << 2) * 508255489;
		} else if(4 == opcode) {
			this.isSelectable = false;
		} else if(5 == opcode) {
			this.isTransparent = false;
		}

	}

	/**
	 * Matches decodeSetting except for the extra arguments passed to the reads.
	 */
	void decodeSettingAlt(ByteStream buffer, int opcode) {
		if(opcode == 1) {
			this.primaryId = buffer.readMedium(-1965418765) * -1109984401;
			this.rgbToHsl(this.primaryId * -522402929, -1052199957);
		} else if(opcode == 2) {
			this.secondaryId = buffer.readUnsignedShort(-1889040551) * -1840575049;
			if(65535 == this.secondaryId * 1000497159) {
				this.secondaryId = 1840575049;
			}
		} else if(3 == opcode) {
			this.scale = (buffer.readUnsignedShort(-1889040551) << 2) * 508255489;
		} else if(4 == opcode) {
			this.isSelectable = false;
		} else if(5 == opcode) {
			this.isTransparent = false;
		}

	}

	/**
	 * Matches decodeSetting except for the extra arguments passed to the reads.
	 */
	void decodeSettingAlt2(ByteStream buffer, int opcode) {
		if(opcode == 1) {
			this.primaryId = buffer.readMedium(-1976546225) * -1109984401;
			this.rgbToHsl(this.primaryId * -522402929, 309903275);
		} else if(opcode == 2) {
			this.secondaryId = buffer.readUnsignedShort(-1889040551) * -1840575049;
			if(65535 == 1000497159 * this.secondaryId) {
				this.secondaryId = 1840575049;
			}
		} else if(3 == opcode) {
			this.scale = (buffer.readUnsignedShort(-1889040551) << 2) * 508255489;
		} else if(4 == opcode) {
			this.isSelectable = false;
		} else if(5 == opcode) {
			this.isTransparent = false;
		}

	}

	static int minSumOverlap(byte[][] secondProfiles, byte[][] firstProfiles, int[] offsets, byte[] limits, int[] lengths, int first, int second, byte ignored) {
		try {
			int firstStart = offsets[first];
			int firstEnd = firstStart + lengths[first];
			int secondStart = offsets[second];
			int secondEnd = lengths[second] + secondStart;
			// The overlap runs from the later start to the earlier end; if the ranges do not meet,
			// overlapEnd is at or before overlapStart and the loop is skipped.
			int overlapStart = firstStart;
			if(secondStart > firstStart) {
				overlapStart = secondStart;
			}

			int overlapEnd = firstEnd;
			if(secondEnd < firstEnd) {
				overlapEnd = secondEnd;
			}

			// The minimum starts at the smaller limit, read as an unsigned byte, so it starts
			// between 0 and 255.
			int min = limits[first] & 255;
			if((limits[second] & 255) < min) {
				min = limits[second] & 255;
			}

			byte[] firstProfile = firstProfiles[first];
			byte[] secondProfile = secondProfiles[second];
			// Indices are relative to each profile's own start, so both arrays advance together
			// over the shared positions.
			int firstIndex = overlapStart - firstStart;
			int secondIndex = overlapStart - secondStart;

			for(int position = overlapStart; position < overlapEnd; ++position) {
				// Profile bytes stay signed. Example: offsets 0 and 2, lengths 4 and 4, limits 10
				// and 20 give overlap 2 to 4. Sums 3 and -1 lower min from 10 to -1, so the method
				// returns 1.
				int sum = firstProfile[firstIndex++] + secondProfile[secondIndex++];
				if(sum < min) {
					min = sum;
				}
			}

			return -min;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.g(" + ')');
		}
	}

	static final void executeLookup(ScriptState3 frame, int ignored) {
		try {
			// Takes two ints at once: intSp moves by one constant step, and the entry id and param
			// id are read from the resulting slot and the slot above it.
			frame.intSp -= 1742366178;
			int entryId = frame.intStack[frame.intSp * 1459453457];
			int paramId = frame.intStack[frame.intSp * 1459453457 + 1];
			ValueNode param = EntityDefinition.sharedBuffer.lookupParam(paramId, (byte) 73);
			// The param's type picks the stack: string params push to objStack with param.text
			// passed along, others push to intStack with the param's scaled value passed along.
			if(param.testStringType((byte) 90)) {
				frame.objStack[(frame.objSp += 815084649) * -15492135 - 1] = ClientHooksAlt.sharedCache.lookupEntry(entryId, (byte) -118).getStringParam(paramId, param.text, 2060088269);
			} else {
				frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = ClientHooksAlt.sharedCache.lookupEntry(entryId, (byte) -99).getIntParam(paramId, -1065631195 * param.value, -1315467903);
			}
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.adm(" + ')');
		}
	}

	static void startWorker(int ignored) {
		try {
			// Does nothing until EnumLookup.cachedHandler is set; otherwise each call replaces
			// GameLoader.worker and VersionFlags.thread without touching any earlier thread.
			if(EnumLookup.cachedHandler == null) {
				return;
			}

			GameLoader.worker = new RenderLoop();
			// configure finishes before start, and Thread.start makes these writes visible to the
			// new thread.
			GameLoader.worker.configure(GameLoader.timestamp * -7265633118002898835L, EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 2137939880), EnumLookup.cachedHandler.primaryTarget.translate(TypeKind.sharedPool, 2033703276), 1265099677 * EnumLookup.cachedHandler.priority, EnumLookup.cachedHandler, 1459453457);
			VersionFlags.thread = new Thread(GameLoader.worker, "");
			VersionFlags.thread.start();
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.o(" + ')');
		}
	}

	/** applyCameraRotation under the name that ReconnectTask's camera steps call. */
	public static void focusCamera(int pitch, int yaw, int roll, int ignored) {
		applyCameraRotation(pitch, yaw, roll, ignored);
	}

	public static void applyCameraRotation(int pitch, int yaw, int roll, int ignored) {
		try {
			// Each angle is multiplied by 8 first; yaw 1024 becomes 8192, and 2 * pi * 8192 /
			// 16384 is pi, a half turn.
			pitch <<= 3;
			yaw <<= 3;
			roll <<= 3;
			// Mode 5 rotates the current PathWalker only for the BASIC type; other types in mode 5
			// change nothing except cameraMoved.
			if(5 == -1887752857 * Input.sceneMode) {
				if(MiscUtil.spriteCache.getType((byte) 91) == AccountType.BASIC) {
					PathWalker walker = (PathWalker)MiscUtil.spriteCache.getCurrent(-1412003484);
					Quaternion rotation = new Quaternion();
					Quaternion tilt = new Quaternion();
					// Yaw is applied as pi minus the angle about the y axis. The x axis rotated by
					// it becomes the pitch axis, and the pitch rotation is multiplied onto the yaw
					// rotation.
					rotation.setAxisAngle(0.0F, 1.0F, 0.0F, 3.1415927F - (float)(3.141592653589793D * (double)yaw * 2.0D / 16384.0D));
					Geometry axis = new Geometry(1.0F, 0.0F, 0.0F);
					axis.rotate(rotation);
					axis.normalize();
					tilt.setAxisAngleVec(axis, (float)(3.141592653589793D * (double)pitch * 2.0D) / 16384.0F);
					rotation.multiply(tilt);
					walker.orientation.set(rotation);
				}
			} else {
				// Every other mode stores pitch and yaw on client; mode 1 also copies all three
				// angles into scaled fields, and roll is used only there.
				client.cameraPitch = pitch;
				client.cameraYaw = yaw;
				if(-1887752857 * Input.sceneMode == 1) {
					EntityDefinition.instanceCount = pitch * -1940940349;
					AppletBrowser.sessionFlag = yaw * -255459469;
					BuildConfig2.counter = 1162164323 * roll;
				}

				NameHash.adjustCameraZoom((byte) 75);
			}

			// Set on every path that does not throw, including mode 5 with a non-BASIC type.
			client.cameraMoved = true;
		} catch(RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "xp.gn(" + ')');
		}
	}
}
