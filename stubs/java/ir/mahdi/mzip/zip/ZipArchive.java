/* Stand-in for the MZip library's ZipArchive: unzips through zip4j, using the password only for encrypted archives. */
package ir.mahdi.mzip.zip;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;

public class ZipArchive {

    public static void unzip(String zipFilePath, String destinationPath, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zipFilePath);
        if (zipFile.isEncrypted()) {
            zipFile.setPassword(password);
        }
        zipFile.extractAll(destinationPath);
    }
}
