/*
 * FieldWriter that binds values to an SQLiteProgram's parameters by index, each write mapping to
 * the matching bind call; SQLite bind indexes start at 1, and close closes the program.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

public class SqlStatementBinder implements FieldWriter {
  public final SQLiteProgram program;

  public SqlStatementBinder(SQLiteProgram program) {
    this.program = program;
  }

  @Override
  public void close() {
    program.close();
  }

  @Override
  public void writeNull(int index) {
    program.bindNull(index);
  }

  @Override
  public void writeString(int index, String value) {
    // bindString rejects a null value, so nulls go through writeNull.
    program.bindString(index, value);
  }

  @Override
  public void writeLong(int index, long value) {
    program.bindLong(index, value);
  }

  @Override
  public void writeBytes(int index, byte[] value) {
    program.bindBlob(index, value);
  }

  @Override
  public void writeDouble(int index, double value) {
    program.bindDouble(index, value);
  }
}
