/*
 * Turns a source's position into two gains for one SceneContext. The offset from the scene origin
 * gives a distance, which sets a volume that falls linearly from 1 at the source's minimum
 * distance to 0 at its maximum. The angle and the distance together set a pan position. The three
 * mapping methods compute the same result, and only mapVerticesFlagged wraps failures through
 * ErrorWrapper. The file also builds a key buffer, runs a widget script frame and saves persisted
 * varps.
 */
package unnamed;

import java.security.SecureRandom;

class LightingSampler implements SteeringFunction {
	final SceneContext scene;
	static boolean[][] collisionMap;
	/** The client's AssetLoader, ResourceDownloader.defaultLoader, that GameLoader's definitions stage hands on here: the decoded scripts resolve their operands through it. */
	public static AssetLoader cursorSprite;

	LightingSampler(SceneContext scene) {
		this.scene = scene;
	}

	@Override
	public void mapVertices(Object t, float[] q, Object[] n) {
		ActionOp f = (ActionOp)t;
		Geometry position = f.getGeometry(-1595805832);
		float y = f.getMinDistance(-1825014838);
		float x = f.getMaxDistance(-1188557077);
		Geometry g = Geometry.subtract(position, this.scene.getOrigin((byte)105));
		float p = 0.0F;
		float d = g.length();
		if(d >= x) {
			p = 0.0F;
		}

		// Linear falloff between the minimum and maximum distance
		float v;
		// With minimum 100 and maximum 300, a distance of 200 gives v = 1 - 100/200 = 0.5. If both
		// distances are equal, any farther distance divides by zero into negative infinity, which
		// the clamp turns into 0 without throwing.
		if(d <= y) {
			v = 1.0F;
		} else {
			v = 1.0F - (d - y) * (1.0F / (x - y));
			if((double)v < 0.0D || (double)v > 1.0D) {
				v = Math.min(Math.max(v, 0.0F), 1.0F);
			}
		}

		float dummy1 = 0.0F;
		// The pan starts at 8192, the centre, and stays there when both the x and z offsets are
		// zero.
		int port = 8192;
		int phase;
		// The angle offset comes from the sprite cache's yaw when the scaled scene mode is 5, and
		// from AppletBrowser.sessionFlag otherwise; both branches then compute the rest the same
		// way.
		if(Input.sceneMode * -1887752857 == 5) {
			float zoom = MiscUtil.spriteCache.getYaw(1295464369);
			if((double)g.x != 0.0D || (double)g.z != 0.0D) {
				// The atan2 angle and the offset become a whole-number phase masked to 0..16383;
				// folding phases above 8192 gives bVal in 0..8192, the same for phase p and 16384
				// - p.
				phase = (int)(2607.5945876176133D * (double)(-1.0F * zoom)) - (int)(Math.atan2((double)g.x, (double)g.z) * 2607.5945876176133D) - 4096 & 16383;
				int bVal;
				if(phase > 8192) {
					bVal = 16384 - phase;
				} else {
					bVal = phase;
				}

				// cVal widens the pan with distance: 8192 at the origin, 12288 at 2048 and 16384
				// from 4096 on.
				int cVal;
				if((double)d <= 0.0D) {
					cVal = 8192;
				} else if((double)d >= 4096.0D) {
					cVal = 16384;
				} else {
					cVal = (int)(8192.0F + 8192.0F * d / 4096.0F);
				}

				// At distance 2048, cVal is 12288 and (16384 - 12288) >> 1 is 2048, so bVal 0
				// gives port 2048 and bVal 8192 gives 14336. From 4096 on, port spans 0..16384;
				// near the origin it only spans 4096..12288.
				port = bVal * cVal / 8192 + (16384 - cVal >> 1);
			}

			// Scales port so that 16384 maps to 1; the centre 8192 gives 0.5.
			dummy1 = (float)port * 6.1035156E-5F;
		} else {
			if(0.0D != (double)g.x || 0.0D != (double)g.z) {
				phase = -(AppletBrowser.sessionFlag * -394248773) - (int)(Math.atan2((double)g.x, (double)g.z) * 2607.5945876176133D) - 4096 & 16383;
				int bVal;
				if(phase > 8192) {
					bVal = 16384 - phase;
				} else {
					bVal = phase;
				}

				int cVal;
				if((double)d <= 0.0D) {
					cVal = 8192;
				} else if((double)d >= 4096.0D) {
					cVal = 16384;
				} else {
					cVal = (int)(8192.0F * d / 4096.0F + 8192.0F);
				}

				port = cVal * bVal / 8192 + (16384 - cVal >> 1);
			}

			dummy1 = (float)port * 6.1035156E-5F;
		}

		// Split the attenuated volume into two channel gains by angle
		q[0] = (float)(port < 0?v:(double)v * Math.sqrt((double)(2.0F * (1.0F - dummy1))));
		q[1] = (float)(port < 0?-v:(double)v * Math.sqrt((double)(2.0F * dummy1)));
	}

	@Override
	public void mapVerticesFlagged(Object t, float[] q, Object[] n, byte dummy) {
		try {
			ActionOp f = (ActionOp)t;
			Geometry position = f.getGeometry(-536174762);
			float y = f.getMinDistance(-1825014838);
			float x = f.getMaxDistance(-1639382360);
			Geometry g = Geometry.subtract(position, this.scene.getOrigin((byte)74));
			float p = 0.0F;
			float d = g.length();
			if(d >= x) {
				p = 0.0F;
			}

			float v;
			if(d <= y) {
				v = 1.0F;
			} else {
				v = 1.0F - (d - y) * (1.0F / (x - y));
				if((double)v < 0.0D || (double)v > 1.0D) {
					v = Math.min(Math.max(v, 0.0F), 1.0F);
				}
			}

			float dummy1 = 0.0F;
			int port = 8192;
			int phase;
			if(Input.sceneMode * -1887752857 == 5) {
				float zoom = MiscUtil.spriteCache.getYaw(508759167);
				if((double)g.x != 0.0D || (double)g.z != 0.0D) {
					phase = (int)(2607.5945876176133D * (double)(-1.0F * zoom)) - (int)(Math.atan2((double)g.x, (double)g.z) * 2607.5945876176133D) - 4096 & 16383;
					int bVal;
					if(phase > 8192) {
						bVal = 16384 - phase;
					} else {
						bVal = phase;
					}

					int cVal;
					if((double)d <= 0.0D) {
						cVal = 8192;
					} else if((double)d >= 4096.0D) {
						cVal = 16384;
					} else {
						cVal = (int)(8192.0F + 8192.0F * d / 4096.0F);
					}

					port = bVal * cVal / 8192 + (16384 - cVal >> 1);
				}

				dummy1 = (float)port * 6.1035156E-5F;
			} else {
				if(0.0D != (double)g.x || 0.0D != (double)g.z) {
					phase = -(AppletBrowser.sessionFlag * -394248773) - (int)(Math.atan2((double)g.x, (double)g.z) * 2607.5945876176133D) - 4096 & 16383;
					int bVal;
					if(phase > 8192) {
						bVal = 16384 - phase;
					} else {
						bVal = phase;
					}

					int cVal;
					if((double)d <= 0.0D) {
						cVal = 8192;
					} else if((double)d >= 4096.0D) {
						cVal = 16384;
					} else {
						cVal = (int)(8192.0F * d / 4096.0F + 8192.0F);
					}

					port = cVal * bVal / 8192 + (16384 - cVal >> 1);
				}

				dummy1 = (float)port * 6.1035156E-5F;
			}

			q[0] = (float)(port < 0?v:(double)v * Math.sqrt((double)(2.0F * (1.0F - dummy1))));
			q[1] = (float)(port < 0?-v:(double)v * Math.sqrt((double)(2.0F * dummy1)));
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "el.t(" + ')');
		}
	}

	@Override
	public void mapNormals(Object t, float[] q, Object[] n) {
		ActionOp f = (ActionOp)t;
		Geometry position = f.getGeometry(187826057);
		float y = f.getMinDistance(-1825014838);
		float x = f.getMaxDistance(-1824228366);
		Geometry g = Geometry.subtract(position, this.scene.getOrigin((byte)-12));
		float p = 0.0F;
		float d = g.length();
		if(d >= x) {
			p = 0.0F;
		}

		float v;
		if(d <= y) {
			v = 1.0F;
		} else {
			v = 1.0F - (d - y) * (1.0F / (x - y));
			if((double)v < 0.0D || (double)v > 1.0D) {
				v = Math.min(Math.max(v, 0.0F), 1.0F);
			}
		}

		float dummy1 = 0.0F;
		int port = 8192;
		int phase;
		if(Input.sceneMode * -1887752857 == 5) {
			float zoom = MiscUtil.spriteCache.getYaw(1278712733);
			if((double)g.x != 0.0D || (double)g.z != 0.0D) {
				phase = (int)(2607.5945876176133D * (double)(-1.0F * zoom)) - (int)(Math.atan2((double)g.x, (double)g.z) * 2607.5945876176133D) - 4096 & 16383;
				int bVal;
				if(phase > 8192) {
					bVal = 16384 - phase;
				} else {
					bVal = phase;
				}

				int cVal;
				if((double)d <= 0.0D) {
					cVal = 8192;
				} else if((double)d >= 4096.0D) {
					cVal = 16384;
				} else {
					cVal = (int)(8192.0F + 8192.0F * d / 4096.0F);
				}

				port = bVal * cVal / 8192 + (16384 - cVal >> 1);
			}

			dummy1 = (float)port * 6.1035156E-5F;
		} else {
			if(0.0D != (double)g.x || 0.0D != (double)g.z) {
				phase = -(AppletBrowser.sessionFlag * -394248773) - (int)(Math.atan2((double)g.x, (double)g.z) * 2607.5945876176133D) - 4096 & 16383;
				int bVal;
				if(phase > 8192) {
					bVal = 16384 - phase;
				} else {
					bVal = phase;
				}

				int cVal;
				if((double)d <= 0.0D) {
					cVal = 8192;
				} else if((double)d >= 4096.0D) {
					cVal = 16384;
				} else {
					cVal = (int)(8192.0F * d / 4096.0F + 8192.0F);
				}

				port = cVal * bVal / 8192 + (16384 - cVal >> 1);
			}

			dummy1 = (float)port * 6.1035156E-5F;
		}

		q[0] = (float)(port < 0?v:(double)v * Math.sqrt((double)(2.0F * (1.0F - dummy1))));
		q[1] = (float)(port < 0?-v:(double)v * Math.sqrt((double)(2.0F * dummy1)));
	}

	/**
	 * Draws four new keys, each SecureRandom's nextDouble times 9.9999999E7 truncated to
	 * 0..99999998, and stores them in a new LoginManager.xteaKeys array. A later call replaces
	 * that array, so a buffer returned here matches the stored keys only until then.
	 */
	static ByteStream createKeyBuffer(int dummy) {
		try {
			ByteStream buffer = new ByteStream(518);
			SecureRandom random = new SecureRandom();
			LoginManager.xteaKeys = new int[4];
			LoginManager.xteaKeys[0] = (int)(random.nextDouble() * 9.9999999E7D);
			LoginManager.xteaKeys[1] = (int)(random.nextDouble() * 9.9999999E7D);
			LoginManager.xteaKeys[2] = (int)(random.nextDouble() * 9.9999999E7D);
			LoginManager.xteaKeys[3] = (int)(random.nextDouble() * 9.9999999E7D);
			// Writes a leading byte given 10, then the four keys as ints in the order they were
			// drawn.
			buffer.putByte(10, 1074727456);
			buffer.putInt(LoginManager.xteaKeys[0], (byte)12);
			buffer.putInt(LoginManager.xteaKeys[1], (byte)-87);
			buffer.putInt(LoginManager.xteaKeys[2], (byte)29);
			buffer.putInt(LoginManager.xteaKeys[3], (byte)-123);
			return buffer;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "el.k(" + ')');
		}
	}

	/**
	 * Runs setupWidgetState with the node and table of whichever cursor usePrimary picks, passing
	 * true and 0.
	 */
	static final void executeScriptFrame(ScriptState3 state, int dummy) {
		try {
			NodeCursor cursor = state.usePrimary?state.primary:state.secondary;
			ParticleType.setupWidgetState(cursor.node, cursor.table, true, 0, state, 309187939);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "el.hc(" + ')');
		}
	}

	public static void openGameDialog(int dummy) {
		try {
			// Saves UiManager.instance, the persisted varps, to the preferences file "2" under the game's
			// name: its callers are the quit path and the game tick (HostPinger) while needsFullSync is
			// set and the last save (writeState's lastSyncTime) is over 60 s old. The tracker starts
			// with a lastSyncTime that reads -1, so the first change is saved on the next tick and later
			// ones at most once a minute.
			// A cache folder that can't be written has no preferences file to open: writeState is
			// handed null, swallows the failed write as it does any other, and still stamps the save,
			// so neither the game tick nor the quit op throws (the settings save, ClientState2, lets
			// a failed open leave no trace in the same way).
			CacheFile file = null;
			try {
				file = ObjectType.openPreferencesFile("2", client.game.name, true, 1631993195);
			} catch (RuntimeException e) {
			}
			UiManager.instance.writeState(file, (byte)0);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapException(e, "el.gm(" + ')');
		}
	}
}
