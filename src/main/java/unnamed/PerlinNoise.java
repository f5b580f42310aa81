/*
 * Generates 3D gradient noise one depth slice at a time into a flat float array. The constructor
 * builds a seeded, shuffled 512-entry permutation table. Each fill method hashes lattice corners
 * through that table, picks one of eight diagonal gradients, dots it with the point's corner
 * weights and blends the eight results with the quintic fade curve. The three fill overrides have
 * identical bodies, and the extra lerp, fade and gradient helpers repeat lerpInterp, fadeCurve and
 * gradDot. Because java.util.Random is deterministic, the same seed always gives the same table
 * and therefore the same noise.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends NoiseGenerator {
   /**
    * Eight gradients, one per cube diagonal, with each axis component ±1/3; a hash masked with & 7
    * picks one, so every gradient has components of equal size.
    */
   static final float[][] GRADIENTS = new float[][]{
         { -0.333333F, -0.333333F, -0.333333F }, { 0.333333F, -0.333333F, -0.333333F },
         { -0.333333F, 0.333333F, -0.333333F }, { 0.333333F, 0.333333F, -0.333333F },
         { -0.333333F, -0.333333F, 0.333333F }, { 0.333333F, -0.333333F, 0.333333F },
         { -0.333333F, 0.333333F, 0.333333F }, { 0.333333F, 0.333333F, 0.333333F } };

   /**
    * Entries 0..255 hold a permutation of 0..255 and entries 256..511 repeat them, so an entry (at
    * most 255) plus a masked hash (at most 255) indexes at most slot 510.
    */
   int[] permutation;

   public PerlinNoise(int seed) {
      Random random = new Random(seed);
      // The second half mirrors the first so that summed hashes need no wrapping.
      permutation = new int[512];

      // Starts from the identity in both halves, so each value 0..255 appears exactly once per
      // half before shuffling.
      for (int i = 0; i < 256; permutation[i] = permutation[i + 256] = i++) {
      }

      // Each step swaps slot i with a random slot from 0..255 (nextInt masked to 8 bits) and
      // applies the same swap to the upper half, which keeps the two halves equal.
      for (int i = 0; i < 256; ++i) {
         int idx = random.nextInt() & 255;
         int tmp = permutation[idx];
         permutation[idx] = permutation[i];
         permutation[i] = tmp;
         permutation[idx + 256] = permutation[i + 256];
         permutation[i + 256] = tmp;
      }
   }

   /**
    * Quintic fade 6t^5 - 15t^4 + 10t^3 in nested form; it maps 0 to 0, 1 to 1 and 0.5 to 0.5
    * (0.125 times (10 - 6)). Its slope, 30t^2(t-1)^2, is zero at both ends.
    */
   static final float fadeCurve(float t) {
      return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
   }

   /**
    * Linear blend: t = 0 gives a, t = 1 gives b, and t = 0.25 between 0 and 8 gives 2.
    */
   static final float lerpInterp(float a, float b, float t) {
      return a + (b - a) * t;
   }

   @Override
   void fillNoiseLayer(int depthIndex, int width, int height, int depth,
         float frequencyX, float frequencyY, float frequencyZ, float amplitude, float[] output, int offset) {

      // The masks bound the lattice coordinates. When width times frequencyX is a power of two no
      // greater than 256, the mask is that count minus one, so the lattice wraps and the right
      // edge continues into the left. Example: width 64 and frequencyX 0.125 give 8 - 1 = 7, and
      // the last column's upper corner 8 & 7 = 0 meets the first column.
      int maskX = (int) (width * frequencyX - 1.0F);
      maskX &= 255;
      int maskY = (int) (height * frequencyY - 1.0F);
      maskY &= 255;
      int maskZ = (int) (depth * frequencyZ - 1.0F);
      maskZ &= 255;

      // Each call produces only one slice: the z position comes from depthIndex alone, and its two
      // corner hashes are fetched once for all rows.
      float z = depthIndex * frequencyZ;
      int z1 = (int) z;
      int z2 = z1 + 1;
      float z3 = z - z1;
      float oneMinusZ = 1.0F - z3;
      float fadeZ = fadeCurve(z3);
      int zHash0 = z1 & maskZ;
      int zHash1 = z2 & maskZ;
      int permZ0Base = this.permutation[zHash0];
      int permZ1Base = this.permutation[zHash1];

      // Output is written row by row, width values per row, starting at offset, so output needs at
      // least offset + width times height entries.
      for (int yi = 0; yi < height; ++yi) {
         float y = yi * frequencyY;
         int y1 = (int) y;
         int y2 = y1 + 1;
         float y3 = y - y1;
         float oneMinusY = 1.0F - y3;
         float fadeY = fadeCurve(y3);
         int yHash0 = y1 & maskY;
         int yHash1 = y2 & maskY;

         // Combines each y hash with each z base; the sums stay within 0..510, inside the doubled
         // table.
         int permYZ00 = this.permutation[yHash0 + permZ0Base];
         int permYZ10 = this.permutation[yHash1 + permZ0Base];
         int permYZ01 = this.permutation[yHash0 + permZ1Base];
         int permYZ11 = this.permutation[yHash1 + permZ1Base];

         for (int xi = 0; xi < width; ++xi) {
            float x = xi * frequencyX;
            int x0 = (int) x;
            int x1 = x0 + 1;
            float x3 = x - x0;
            float oneMinusX = 1.0F - x3;
            float fadeX = fadeCurve(x3);
            int xHash0 = x0 & maskX;
            int xHash1 = x1 & maskX;

            // Blends the eight corner gradients: four pairs along x with fadeX, the two x results
            // per z level along y with fadeY, then the two levels along z with fadeZ. The result
            // is then scaled by amplitude. At a fraction of exactly 0 the fade weight is 0, so
            // only the low corner's term counts along that axis.
            output[offset++] = amplitude * lerpInterp(
                  lerpInterp(
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ00] & 7, oneMinusX, oneMinusY, oneMinusZ),
                              gradDot(this.permutation[xHash1 + permYZ00] & 7, x3, oneMinusY, oneMinusZ),
                              fadeX),
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ10] & 7, oneMinusX, y3, oneMinusZ),
                              gradDot(this.permutation[xHash1 + permYZ10] & 7, x3, y3, oneMinusZ),
                              fadeX),
                        fadeY),
                  lerpInterp(
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ01] & 7, oneMinusX, oneMinusY, z3),
                              gradDot(this.permutation[xHash1 + permYZ01] & 7, x3, oneMinusY, z3),
                              fadeX),
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ11] & 7, oneMinusX, y3, z3),
                              gradDot(this.permutation[xHash1 + permYZ11] & 7, x3, y3, z3),
                              fadeX),
                        fadeY),
                  fadeZ);
         }
      }

   }

   /**
    * hash must lie in 0..7, and callers mask it with & 7. Example: hash 7 with weights (0.5, 0.5,
    * 0.5) gives 3 times 0.333333 times 0.5, about 0.5.
    */
   static final float gradDot(int hash, float x, float y, float z) {
      float[] g = GRADIENTS[hash];
      return g[0] * x + g[1] * y + g[2] * z;
   }

   @Override
   void fillNoiseOctave(int depthIndex, int width, int height, int depth,
         float frequencyX, float frequencyY, float frequencyZ, float amplitude,
         float[] output, int offset) {
      // Same computation as fillNoiseLayer, step for step.
      int maskX = (int) (width * frequencyX - 1.0F);
      maskX &= 255;
      int maskY = (int) (height * frequencyY - 1.0F);
      maskY &= 255;
      int maskZ = (int) (depth * frequencyZ - 1.0F);
      maskZ &= 255;

      float z = depthIndex * frequencyZ;
      int z1 = (int) z;
      int z2 = z1 + 1;
      float z3 = z - z1;
      float oneMinusZ = 1.0F - z3;
      float fadeZ = fadeCurve(z3);
      int zHash0 = z1 & maskZ;
      int zHash1 = z2 & maskZ;
      int permZ0Base = this.permutation[zHash0];
      int permZ1Base = this.permutation[zHash1];

      for (int yi = 0; yi < height; ++yi) {
         float y = yi * frequencyY;
         int y1 = (int) y;
         int y2 = y1 + 1;
         float y3 = y - y1;
         float oneMinusY = 1.0F - y3;
         float fadeY = fadeCurve(y3);
         int yHash0 = y1 & maskY;
         int yHash1 = y2 & maskY;

         int permYZ00 = this.permutation[yHash0 + permZ0Base];
         int permYZ10 = this.permutation[yHash1 + permZ0Base];
         int permYZ01 = this.permutation[yHash0 + permZ1Base];
         int permYZ11 = this.permutation[yHash1 + permZ1Base];

         for (int xi = 0; xi < width; ++xi) {
            float x = xi * frequencyX;
            int x0 = (int) x;
            int x1 = x0 + 1;
            float x3 = x - x0;
            float oneMinusX = 1.0F - x3;
            float fadeX = fadeCurve(x3);
            int xHash0 = x0 & maskX;
            int xHash1 = x1 & maskX;

            output[offset++] = amplitude * lerpInterp(
                  lerpInterp(
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ00] & 7, oneMinusX, oneMinusY, oneMinusZ),
                              gradDot(this.permutation[xHash1 + permYZ00] & 7, x3, oneMinusY, oneMinusZ),
                              fadeX),
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ10] & 7, oneMinusX, y3, oneMinusZ),
                              gradDot(this.permutation[xHash1 + permYZ10] & 7, x3, y3, oneMinusZ),
                              fadeX),
                        fadeY),
                  lerpInterp(
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ01] & 7, oneMinusX, oneMinusY, z3),
                              gradDot(this.permutation[xHash1 + permYZ01] & 7, x3, oneMinusY, z3),
                              fadeX),
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ11] & 7, oneMinusX, y3, z3),
                              gradDot(this.permutation[xHash1 + permYZ11] & 7, x3, y3, z3),
                              fadeX),
                        fadeY),
                  fadeZ);
         }
      }

   }

   /**
    * Same formula as lerpInterp.
    */
   static final float lerpMix(float a, float b, float t) {
      return a + (b - a) * t;
   }

   /**
    * Same dot product as gradDot; hash must also lie in 0..7.
    */
   static final float gradDot3(int hash, float x, float y, float z) {
      float[] g = GRADIENTS[hash];
      return g[0] * x + g[1] * y + g[2] * z;
   }

   /**
    * Same quintic as fadeCurve.
    */
   static final float fadeQuintic(float t) {
      return t * t * t * (10.0F + (t * 6.0F - 15.0F) * t);
   }

   @Override
   void fillNoiseTurbulence(int depthIndex, int width, int height,
         int depth, float frequencyX, float frequencyY, float frequencyZ,
         float amplitude, float[] output, int offset) {
      // Same computation as fillNoiseLayer and fillNoiseOctave, step for step.
      int maskX = (int) (width * frequencyX - 1.0F);
      maskX &= 255;
      int maskY = (int) (height * frequencyY - 1.0F);
      maskY &= 255;
      int maskZ = (int) (depth * frequencyZ - 1.0F);
      maskZ &= 255;

      float z = depthIndex * frequencyZ;
      int z1 = (int) z;
      int z2 = z1 + 1;
      float z3 = z - z1;
      float oneMinusZ = 1.0F - z3;
      float fadeZ = fadeCurve(z3);
      int zHash0 = z1 & maskZ;
      int zHash1 = z2 & maskZ;
      int permZ0Base = this.permutation[zHash0];
      int permZ1Base = this.permutation[zHash1];

      for (int yi = 0; yi < height; ++yi) {
         float y = yi * frequencyY;
         int y1 = (int) y;
         int y2 = y1 + 1;
         float y3 = y - y1;
         float oneMinusY = 1.0F - y3;
         float fadeY = fadeCurve(y3);
         int yHash0 = y1 & maskY;
         int yHash1 = y2 & maskY;

         int permYZ00 = this.permutation[yHash0 + permZ0Base];
         int permYZ10 = this.permutation[yHash1 + permZ0Base];
         int permYZ01 = this.permutation[yHash0 + permZ1Base];
         int permYZ11 = this.permutation[yHash1 + permZ1Base];

         for (int xi = 0; xi < width; ++xi) {
            float x = xi * frequencyX;
            int x0 = (int) x;
            int x1 = x0 + 1;
            float x3 = x - x0;
            float oneMinusX = 1.0F - x3;
            float fadeX = fadeCurve(x3);
            int xHash0 = x0 & maskX;
            int xHash1 = x1 & maskX;

            output[offset++] = amplitude * lerpInterp(
                  lerpInterp(
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ00] & 7, oneMinusX, oneMinusY, oneMinusZ),
                              gradDot(this.permutation[xHash1 + permYZ00] & 7, x3, oneMinusY, oneMinusZ),
                              fadeX),
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ10] & 7, oneMinusX, y3, oneMinusZ),
                              gradDot(this.permutation[xHash1 + permYZ10] & 7, x3, y3, oneMinusZ),
                              fadeX),
                        fadeY),
                  lerpInterp(
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ01] & 7, oneMinusX, oneMinusY, z3),
                              gradDot(this.permutation[xHash1 + permYZ01] & 7, x3, oneMinusY, z3),
                              fadeX),
                        lerpInterp(
                              gradDot(this.permutation[xHash0 + permYZ11] & 7, oneMinusX, y3, z3),
                              gradDot(this.permutation[xHash1 + permYZ11] & 7, x3, y3, z3),
                              fadeX),
                        fadeY),
                  fadeZ);
         }
      }

   }

   /**
    * Same formula as lerpInterp.
    */
   static final float lerpBlend(float a, float b, float t) {
      return a + (b - a) * t;
   }

   /**
    * Same formula as lerpInterp.
    */
   static final float lerpLinear(float a, float b, float t) {
      return a + (b - a) * t;
   }
}
