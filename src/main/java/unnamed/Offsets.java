/*
 * Holds three int offsets; the second constructor copies all three from another instance.
 */
package unnamed;

public class Offsets {
   int offsetB;
   int offsetT;
   int offsetG;

   Offsets() {
   }

   Offsets(Offsets other) {
      this.offsetT = other.offsetT;
      this.offsetB = other.offsetB;
      this.offsetG = other.offsetG;
   }
}
