/*
 * Serialises a status record into a STATUS_UPDATE packet on the client connection and sends it.
 * The four send methods write the same fields in the same order: minLevel as an int, depth as a
 * byte, limit as a short, weight as a little-endian short, groupId with writeByteAlt, offset as an
 * int, one flag byte, and level as a byte. They differ only in the extra arguments passed and in
 * error wrapping. Each field is read through its own multiplier before it is written.
 */
package unnamed;

public class StatusPacketSender extends ColorBlender implements Handler {
   @Override
   public void sendNormal() {
      OutgoingPacket packet = PacketFactory.createSession(DataType.STATUS_UPDATE, client.connection.output,
            (byte) -11);
      packet.buffer.writeInt(908506645 * this.minLevel, 1432469728);
      packet.buffer.putByte(-708130789 * this.depth, -388424760);
      packet.buffer.writeShort(-843403449 * this.limit, -208254394);
      packet.buffer.writeShortLE(this.weight * -1374008511, 1601372281);
      packet.buffer.writeByteAlt(-1933675921 * this.groupId, (byte) -62);
      packet.buffer.writeInt(338026993 * this.offset, 352504961);
      // Packs the two booleans into one byte: flagged is bit 1 and hidden is bit 0, so both set
      // gives 3, only flagged gives 2 and only hidden gives 1.
      int flaggedBit = this.flagged ? 2 : 0;
      int hiddenBit = this.hidden ? 1 : 0;
      packet.buffer.putByte(flaggedBit | hiddenBit, -1299714614);
      packet.buffer.putByte(504605225 * this.level, 226205825);
      // Sending happens only after every field is written, so the packet goes out complete.
      client.connection.send(packet, -1264908161);
   }

   /**
    * Same packet as sendNormal; a runtime failure is wrapped by ErrorWrapper with a tag before it
    * is rethrown.
    */
   @Override
   public void sendTimed(int opaque) {
      try {
         OutgoingPacket packet = PacketFactory.createSession(DataType.STATUS_UPDATE, client.connection.output,
               (byte) -82);
         packet.buffer.writeInt(908506645 * this.minLevel, 548654780);
         packet.buffer.putByte(-708130789 * this.depth, -591982240);
         packet.buffer.writeShort(-843403449 * this.limit, -1102574240);
         packet.buffer.writeShortLE(this.weight * -1374008511, 262134538);
         packet.buffer.writeByteAlt(-1933675921 * this.groupId, (byte) 22);
         packet.buffer.writeInt(338026993 * this.offset, 2079149808);
         int flaggedBit = this.flagged ? 2 : 0;
         int hiddenBit = this.hidden ? 1 : 0;
         packet.buffer.putByte(flaggedBit | hiddenBit, 565684236);
         packet.buffer.putByte(504605225 * this.level, -516726387);
         client.connection.send(packet, -1477023563);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapException(e, "ahe.t(" + ')');
      }
   }

   /**
    * Caps limit at 65535, and groupId and level at 255, to fit the short and bytes they are
    * written as. Only the upper end is cut, so negative values pass unchanged. Example: a limit of
    * 70000 becomes 65535.
    */
   StatusPacketSender(int minLevel, int depth, int limit, int timeoutTicks, int groupId, int offset,
         boolean flagged, boolean hidden, int level) {
      super(minLevel, depth, limit > 65535 ? 65535 : limit, timeoutTicks, groupId > 255 ? 255
            : groupId, offset, flagged, hidden, level > 255 ? 255 : level);
   }

   /**
    * Same packet as sendNormal, without error wrapping.
    */
   @Override
   public void sendBatch() {
      OutgoingPacket packet = PacketFactory.createSession(DataType.STATUS_UPDATE, client.connection.output,
            (byte) -40);
      packet.buffer.writeInt(908506645 * this.minLevel, 1436096589);
      packet.buffer.putByte(-708130789 * this.depth, -1175672084);
      packet.buffer.writeShort(-843403449 * this.limit, -1410849450);
      packet.buffer.writeShortLE(this.weight * -1374008511, 399793930);
      packet.buffer.writeByteAlt(-1933675921 * this.groupId, (byte) 68);
      packet.buffer.writeInt(338026993 * this.offset, 1687671637);
      int flaggedBit = this.flagged ? 2 : 0;
      int hiddenBit = this.hidden ? 1 : 0;
      packet.buffer.putByte(flaggedBit | hiddenBit, -1445920111);
      packet.buffer.putByte(504605225 * this.level, -1231924212);
      client.connection.send(packet, 1383665232);
   }

   /**
    * Same packet as sendNormal, without error wrapping.
    */
   @Override
   public void sendExtended() {
      OutgoingPacket packet = PacketFactory.createSession(DataType.STATUS_UPDATE, client.connection.output,
            (byte) -56);
      packet.buffer.writeInt(908506645 * this.minLevel, 1573399246);
      packet.buffer.putByte(-708130789 * this.depth, -1615979156);
      packet.buffer.writeShort(-843403449 * this.limit, -1927013720);
      packet.buffer.writeShortLE(this.weight * -1374008511, -1606813041);
      packet.buffer.writeByteAlt(-1933675921 * this.groupId, (byte) -48);
      packet.buffer.writeInt(338026993 * this.offset, 179436431);
      int flaggedBit = this.flagged ? 2 : 0;
      int hiddenBit = this.hidden ? 1 : 0;
      packet.buffer.putByte(flaggedBit | hiddenBit, -934944558);
      packet.buffer.putByte(504605225 * this.level, -135287239);
      client.connection.send(packet, -205839013);
   }
}
