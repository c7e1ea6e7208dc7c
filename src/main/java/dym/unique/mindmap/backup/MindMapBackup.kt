/*
 * Writes one mind map record and its images into a single backup file, and reads such a file back
 * in as a new record. The file holds four parts in order: the password-processed magic string, a
 * header written by MindMapHeader.CODEC, the password-processed basic data JSON, and then each
 * image as its processed name followed by its raw bytes. Export passes every processed part
 * through CryptoUtils.unscramble, and import passes it back through CryptoUtils.scramble with the
 * same password. Because of this, the magic check is what rejects a wrong password or a foreign
 * file.
 */
package dym.unique.mindmap.backup

import android.content.Context
import android.net.Uri
import com.alibaba.fastjson.JSON
import dym.unique.mindmap.file.BasicData
import dym.unique.mindmap.file.MindMapHeader
import dym.unique.mindmap.config.StoragePaths
import dym.unique.mindmap.db.StorageAreaDao
import dym.unique.mindmap.model.StoredRecord
import dym.unique.mindmap.util.CryptoUtils
import dym.unique.mindmap.util.FileUtils
import dym.unique.mindmap.util.ImageFiles
import dym.unique.mindmap.util.StringUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * A class for encoding or decoding the MindMap file.
 */
class MindMapBackup : Decoder {
    companion object {
        private const val MAGIC = "mindmap_data_1"

        private fun isInsideDirectory(dir: File, file: File): Boolean {
            // The separator is appended so that a sibling path such as /a/img2/x does not match
            // the prefix of the directory /a/img, and canonical paths resolve any ".." in an image
            // name before the comparison.
            val dirPath = dir.canonicalPath.trimEnd(File.separatorChar) + File.separator
            return file.canonicalPath.startsWith(dirPath)
        }

        // Moves count bytes from input to output, or drops them when output is null, so the next
        // image starts where it should; false if the input ends first.
        private fun copyBytes(input: InputStream, count: Int, output: OutputStream?): Boolean {
            val buffer = ByteArray(1024)
            var length = count
            while (length > 0) {
                // Chunks are at most 1024 bytes, so a count of 2500 is moved as 1024, then 1024,
                // then 452.
                val read = length.coerceAtMost(buffer.size)
                if (MindMapHeader.CODEC.readFully(input, buffer, 0, read) < read) {
                    return false
                }
                output?.write(buffer, 0, read)
                length -= read
            }
            return true
        }
    }

    /**
     * Returns the id of the new record, or -1 on any failure; every early -1 leaves through use,
     * so the stream is closed on every path.
     */
    @Suppress("ControlFlowWithEmptyBody")
    fun importMindMap(context: Context, password: String, uri: Uri): Long {
        val inputStream = context.contentResolver.openInputStream(uri)
                ?: return -1L
        return inputStream.use { fileInputStream ->
            val headMagic = MAGIC.toByteArray()
            // The magic is read at the length CryptoUtils.byteLength gives for its bytes, and it
            // only equals MAGIC after scrambling with the same password that export used.
            val versionBuf = ByteArray(CryptoUtils.byteLength(headMagic))
            if (MindMapHeader.CODEC.readFully(fileInputStream, versionBuf, 0, versionBuf.size) < versionBuf.size) {
                return@use -1L
            }
            CryptoUtils.scramble(password, versionBuf)
            if (String(versionBuf) != MAGIC) {
                return@use -1L
            }
            // A null header ends the import before any record is written.
            val mindMapHeader = MindMapHeader.CODEC.read(fileInputStream)
                    ?: return@use -1L
            // basicDataLength covers exactly the JSON section, which leaves the stream at the
            // first image name.
            val basicDataBuf = ByteArray(mindMapHeader.basicDataLength)
            if (MindMapHeader.CODEC.readFully(fileInputStream, basicDataBuf, 0, basicDataBuf.size) < basicDataBuf.size) {
                return@use -1L
            }
            CryptoUtils.scramble(password, basicDataBuf)
            val basicData = JSON.parseObject(String(basicDataBuf),
                    BasicData::class.java) ?: return@use -1L
            val record = StoredRecord(basicData.theme, basicData.remark, basicData.mode, basicData.mindMap)
            if (mindMapHeader.imageSizes.isNotEmpty()) {
                // An image directory is created only when the header lists images, and its name
                // must be on the record before insertion stores it.
                record.imageDir = ImageFiles.createImageDir()?.name ?: return@use -1L
            }
            val id = StorageAreaDao.getInstance().insertStorageArea(record)
            if (id == -1L) {
                return@use -1L
            }
            // Each header entry maps the byte length of an image name to the byte length of its
            // data, and entries are consumed in the header's iteration order, which must match the
            // order in which export wrote the images.
            for ((key, value) in mindMapHeader.imageSizes) {
                val encryptedImageNameBuf = ByteArray(key)
                if (MindMapHeader.CODEC.readFully(fileInputStream, encryptedImageNameBuf, 0, encryptedImageNameBuf.size) < encryptedImageNameBuf.size) {
                    return@use -1L
                }
                val imageDirName = record.imageDir
                CryptoUtils.scramble(password, encryptedImageNameBuf)
                val imageName = String(encryptedImageNameBuf)
                val file = ImageFiles.getImageFile(imageDirName, imageName)
                val imageDir = ImageFiles.getImageSubDir(imageDirName)
                // An image name that resolves outside its directory is not written, but its data
                // is still skipped so the next name is read from the right position.
                if (file == null || imageDir == null || !isInsideDirectory(imageDir, file)) {
                    if (!copyBytes(fileInputStream, value, null)) {
                        return@use -1L
                    }
                    continue
                }
                if (!FileOutputStream(file).use { copyBytes(fileInputStream, value, it) }) {
                    return@use -1L
                }
            }
            id
        }
    }

    fun exportMindMap(password: String, id: Long): File? {
        val recordData = StorageAreaDao.getInstance().getStorageArea(id) ?: return null
        // A millisecond timestamp is passed to sanitizeName along with the record title.
        val sdf = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.CHINA)
        val title = sdf.format(System.currentTimeMillis())
        val name = StringUtils.sanitizeName(recordData.title, title)
        // A null from createUniqueFile makes the export return null without writing anything.
        val mindMapFile = FileUtils.createUniqueFile(StoragePaths.mindMapDir,
                name + ".mindmap")
                ?: return null
        FileOutputStream(mindMapFile).use { fileOutputStream ->
            val basicData = JSON.toJSONString(BasicData(recordData.title, recordData.subtitle,
                    recordData.mode, recordData.mapJson)).toByteArray()
            CryptoUtils.unscramble(password, basicData)
            val images: MutableList<Pair<ByteArray, File>> = mutableListOf()
            // A record without an image directory, or whose directory cannot be listed, exports
            // with no images.
            ImageFiles.getImageSubDir(recordData.imageDir)?.listFiles()?.forEach { image ->
                val bytes = image.name.toByteArray()
                CryptoUtils.unscramble(password, bytes)
                images.add(Pair(bytes, image))
            }
            val headMagic = MAGIC.toByteArray()
            CryptoUtils.unscramble(password, headMagic)
            fileOutputStream.write(headMagic)
            // The header is built from the same processed basic data and name/file pairs that are
            // written after it, and import relies on it to read each section back by length.
            MindMapHeader.CODEC.write(fileOutputStream, MindMapHeader(basicData, images))
            fileOutputStream.write(basicData)
            // Each image is written as its processed name followed by its unprocessed content,
            // copied in 1024-byte chunks until read returns -1.
            images.forEach { (first, second) ->
                fileOutputStream.write(first)
                FileInputStream(second).use { imageInputStream ->
                    val buffer = ByteArray(1024)
                    while (true) {
                        val read = imageInputStream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        fileOutputStream.write(buffer, 0, read)
                    }
                }
            }
        }
        return mindMapFile
    }
}
