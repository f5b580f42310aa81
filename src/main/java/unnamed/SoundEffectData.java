/*
 * Holds one sound effect's four single-byte levels, a duration, a pitch table and raw sample
 * bytes.
 */
package unnamed;

public class SoundEffectData {

   byte attackLevel;

   byte decayLevel;

   byte sustainLevel;

   byte releaseLevel;

   int[] pitchTable;

   byte[] sampleData;

   int duration;

   /**
    * Level arguments keep only their low 8 bits (300 becomes 44); both arrays are stored as given,
    * not copied.
    */
   SoundEffectData(int attackLevel, int decayLevel, int duration, int sustainLevel, int releaseLevel, int[] pitchTable, byte[] sampleData) {
      this.attackLevel = (byte)attackLevel;
      this.decayLevel = (byte)decayLevel;
      this.duration = duration;
      this.sustainLevel = (byte)sustainLevel;
      this.releaseLevel = (byte)releaseLevel;
      this.pitchTable = pitchTable;
      this.sampleData = sampleData;
   }
}
