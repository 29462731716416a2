package com.jetbrains.digest;

class LazyStringTable extends StringSource {

    private int size = 256;

    private String[] table;

    @Override
    public String getString(int index) {
        // Indices below size are served from the cached table; larger ones go straight to the
        // superclass.
        if (index < size) {
            return getTable()[index];
        }
        return super.getString(index);
    }

    private String[] getTable() {
        // The table is built once, on first use, and then reused.
        if (table == null) {
            fillTable();
        }
        return table;
    }

    private void fillTable() {
        // The flag is read once, before the table is filled
        boolean stopEarly = FlagException.isFlag();
        table = new String[size];
        for (int i = 0; i < size; i++) {
            table[i] = super.getString(i);
            if (stopEarly) {
                break;
            }
        }
    }

}
