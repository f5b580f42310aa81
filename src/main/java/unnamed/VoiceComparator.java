/*
 * Orders SoundSource objects by descending priority: compare casts both arguments and delegates to
 * compareValues, so higher-priority sources sort first. The SoundEngine given to the constructor
 * is kept in a final field. Static script handlers pop operands from a ScriptState3 frame and call
 * into client code.
 */
package unnamed;

import java.util.Comparator;

class VoiceComparator implements Comparator {

  VoiceComparator(SoundEngine engine) {
      this.soundEngine = engine;
  }

  /**
   * Returns 1 when the second source has the higher priority: first 0.2 and second 0.8 give 1,
   * placing first after second. Equal priorities, and NaN, give 0.
   */
  int compareValues(SoundSource first, SoundSource second, int dummy) {
  try {
      float firstPriority = first.getPriority(256927674);
      float secondPriority = second.getPriority(-907437691);
      return secondPriority > firstPriority ? 1 : (secondPriority < firstPriority ? -1 : 0);
  } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "qt.t(" + ')');
  }
  }

  public boolean equals(Object obj) {
    try {
        return super.equals(obj);
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapException(e, "qt.equals(" + ')');
    }
  }

  final SoundEngine soundEngine;
  
  @Override
  public int compare(Object o1, Object o2) {
    try {
        return compareValues((SoundSource)o1, (SoundSource)o2, -1439988177);
    } catch (RuntimeException e) {
        throw ErrorWrapper.wrapException(e, "qt.compare(" + ')');
    }
  }

  /**
   * These four give the same ordering as compare, without the exception wrapping.
   */
  public int compareFirst(Object o1, Object o2) {
      return compareValues((SoundSource)o1, (SoundSource)o2, 1751098846);
  }

  public int compareSecond(Object o1, Object o2) {
      return compareValues((SoundSource) o1, (SoundSource) o2, 1685808050);
  }

  public int compareThird(Object o1, Object o2) {
      return compareValues((SoundSource) o1, (SoundSource) o2, 895740094);
  }

  public int compareFourth(Object o1, Object o2) {
      return compareValues((SoundSource) o1, (SoundSource) o2, -1139266344);
  }

  /**
   * Object.equals, so true only for the same instance.
   */
  public boolean equalsIdentity(Object obj) {
      return super.equals(obj);
  }

  public boolean equalsReference(Object obj) {
    return super.equals(obj);
  }
  
  /**
   * Chooses the primary or secondary cursor by usePrimary and passes its node and table to
   * setLabelText.
   */
  static final void openInterface(ScriptState3 frame, int dummy) {
      try {
          NodeCursor target = frame.usePrimary ? frame.primary : frame.secondary;
          SlotAccessor.setLabelText(target.node, target.table, frame, (byte) 17);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qt.lw(" + ')');
      }
  }

  /**
   * Pushes the mapper's attrD onto the int stack.
   */
  static final void pushField(ScriptState3 frame, byte dummy) {
      try {
          frame.intStack[(frame.intSp -= 1276300559) * 1459453457 - 1] = frame.mapper.attrD;
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qt.zw(" + ')');
      }
  }

  /**
   * Pops an int, stores 1 for nonzero and 0 otherwise as the client option, then fetches remote
   * data and saves the settings.
   */
  static final void toggleSetting(ScriptState3 frame, byte dummy) {
      try {
          InterfaceHandler.sessionState.setOption(InterfaceHandler.sessionState.clientOptions, frame.intStack[(frame.intSp -= -1276300559) * 1459453457] != 0 ? 1 : 0, -2107924438);
          ClientState2.fetchRemoteData((byte) -8);
          client.settingsStore.save(-376696679);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qt.ana(" + ')');
      }
  }

  public static int getPlayerRank(byte dummy) {
  try {
      return GameLoader.worker.getValue((byte) 32);
  } catch (RuntimeException e) {
      throw ErrorWrapper.wrapException(e, "qt.h(" + ')');
  }
  }

  /**
   * Pops an int and sends it in an INVITE packet over the current connection.
   */
  static final void sendInvite(ScriptState3 frame, byte dummy) {
      try {
          int value = frame.intStack[(frame.intSp -= -1276300559) * 1459453457];
          OutgoingPacket packet = PacketFactory.createSession(PacketType.INVITE, client.connection.output, (byte) 42);
          packet.buffer.put(value, -243397541);
          client.connection.send(packet, -799058765);
      } catch (RuntimeException e) {
          throw ErrorWrapper.wrapException(e, "qt.te(" + ')');
      }
  }
}
