package i5;

import java.util.List;

public interface a_2 {
    void c(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
