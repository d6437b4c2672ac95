/*
 * Represents as shared constants the eight 2x2 matrices with entries 0 and ±1 that map the axes
 * onto themselves: identity, two quarter turns, a half turn and four reflections. The static block
 * pairs each constant with its inverse. Rows and columns are cached as Vector2 at construction.
 * Multiply forms each product entry as a row·column dot product and then looks the result up among
 * the constants. As a result, multiplying constants yields one of the shared instances rather than
 * a new matrix.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Matrix2x2 {
  /**
   * Indexed [row][column]. The constructor fills it once, and the row vectors are built from its
   * rows.
   */
  final private double[][] values = new double[2][2];
  final private Vector2[] columns;
  final private Vector2[] rows;
  public static final Matrix2x2 IDENTITY       = new Matrix2x2( 1,  0,  0,  1);
  public static final Matrix2x2 ROTATE_90      = new Matrix2x2( 0, -1,  1,  0);
  public static final Matrix2x2 NEGATIVE_IDENTITY = new Matrix2x2(-1, 0,  0, -1);
  public static final Matrix2x2 ROTATE_NEG_90 = new Matrix2x2( 0,  1, -1,  0);
  public static final Matrix2x2 FLIP_Y         = new Matrix2x2( 1,  0,  0, -1);
  public static final Matrix2x2 FLIP_X         = new Matrix2x2(-1,  0,  0,  1);
  public static final Matrix2x2 FLIP_ANTI_DIAGONAL = new Matrix2x2(0, -1, -1,  0);
  public static final Matrix2x2 FLIP_DIAGONAL  = new Matrix2x2( 0,  1,  1,  0);

  /**
   * findByValues scans this list, so only the eight listed matrices can be returned by multiply.
   */
  public static final List ALL_MATRICES;

  private Matrix2x2 inverse;

  static {
    List matrices = new ArrayList(10);
    matrices.add(IDENTITY);
    matrices.add(ROTATE_90);
    matrices.add(NEGATIVE_IDENTITY);
    matrices.add(ROTATE_NEG_90);
    matrices.add(FLIP_Y);
    matrices.add(FLIP_X);
    matrices.add(FLIP_ANTI_DIAGONAL);
    matrices.add(FLIP_DIAGONAL);
    ALL_MATRICES = Collections.unmodifiableList(matrices);

    // Inverses are assigned after all constants exist, so each can refer to another. The 90 and
    // -90 rotations undo each other, and every other constant is its own inverse.
    IDENTITY.inverse = IDENTITY;
    ROTATE_90.inverse = ROTATE_NEG_90;
    ROTATE_NEG_90.inverse = ROTATE_90;
    NEGATIVE_IDENTITY.inverse = NEGATIVE_IDENTITY;
    FLIP_Y.inverse = FLIP_Y;
    FLIP_X.inverse = FLIP_X;
    FLIP_ANTI_DIAGONAL.inverse = FLIP_ANTI_DIAGONAL;
    FLIP_DIAGONAL.inverse = FLIP_DIAGONAL;
  }

  /**
   * Exact double comparison works here because products of the constants have entries of exactly
   * -1, 0 or 1. Values matching no constant throw.
   */
  private static Matrix2x2 findByValues(double v00, double v01, double v10, double v11) {
    for (int i = 0; i < ALL_MATRICES.size(); i++) {
      Matrix2x2 matrix = (Matrix2x2)ALL_MATRICES.get(i);
      if (matrix.getValue(0, 0) == v00 &&
          matrix.getValue(1, 0) == v10 &&
          matrix.getValue(0, 1) == v01 &&
          matrix.getValue(1, 1) == v11) return matrix;
    }
    throw new IllegalArgumentException("No matrix found for the values " + v00 + " " + v01 + " " + v10 + " " + v11);
  }


  /**
   * Arguments are in row order, so v01 is row 0, column 1.
   */
  Matrix2x2(double v00, double v01, double v10, double v11) {
    values[0][0] = v00;
    values[0][1] = v01;
    values[1][0] = v10;
    values[1][1] = v11;
    columns = new Vector2[]{
      Vector2.of(new double[]{values[0][0], values[1][0]}),
      Vector2.of(new double[]{values[0][1], values[1][1]})
    };
    rows = new Vector2[]{
      Vector2.of(values[0]),
      Vector2.of(values[1])
    };
  }

  double getValue(int row, int column) {
    return values[row][column];
  }

  Vector2 getRow(int i) {
    return rows[i];
  }

  Vector2 getColumn(int i) {
    return columns[i];
  }

  /**
   * Example: ROTATE_90 times ROTATE_90 has row 0 (0,-1) and columns (0,1) and (-1,0). That gives
   * v00 -1, v01 0, v10 0 and v11 -1, which findByValues resolves to NEGATIVE_IDENTITY.
   */
  public Matrix2x2 multiply(Matrix2x2 m) {
    double v00 = getRow(0).dot(m.getColumn(0));
    double v01 = getRow(0).dot(m.getColumn(1));
    double v10 = getRow(1).dot(m.getColumn(0));
    double v11 = getRow(1).dot(m.getColumn(1));

    return findByValues(v00, v01, v10, v11);
  }


  public String toString() {
    StringBuffer sb = new StringBuffer("Matrix:\n");
    for (int i = 0; i < values.length; i++) {
      double[] vec = values[i];
      sb.append(i).append(": ");
      for (int j = 0; j < vec.length; j++) {
        double value = vec[j];
        sb.append(value).append(' ');
      }
      sb.append('\n');
    }
    return sb.toString();
  }

  /**
   * Only the constants get an inverse in the static block, so any other instance returns null.
   */
  Matrix2x2 getInverse() {
    return inverse;
  }

  /**
   * Compares entries through the cached row vectors instead of comparing references.
   */
  public boolean isSameAs(Matrix2x2 m) {
    return rows[0].equalTo(m.rows[0]) && rows[1].equalTo(m.rows[1]);
  }

}
