/*
 * Value pair of systolic and diastolic readings, with equality and hash over both fields;
 * FitBloodPressure stores these by timestamp, and the blood pressure data set reads them.
 */
package app.fit;

public final class BloodPressureDetails {
    public int sbp;

    public int dbp;

    public BloodPressureDetails(int sbp, int dbp) {
        this.sbp = sbp;
        this.dbp = dbp;
    }

    @Override
    public String toString() {
        return "BPDetails(sbp=" + sbp + ", dbp=" + dbp + ')';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BloodPressureDetails)) return false;
        BloodPressureDetails bloodPressureDetails = (BloodPressureDetails) o;
        if (sbp != bloodPressureDetails.sbp) {
            return false;
        }
        return dbp == bloodPressureDetails.dbp;
    }

    @Override
    public int hashCode() {
        int result = sbp;
        // Example: sbp 120 and dbp 80 give 31 * 120 + 80 = 3800.
        result = 31 * result + dbp;
        return result;
    }
}
