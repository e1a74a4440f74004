/*
 * Contract for a byte sink that reports its position and capacity and can be released.
 */
package grpc.connection;

public interface ByteBufferWriter {
   int getPosition();

   int getCapacity();

   void writeByte(byte b);

   void writeBytes(byte[] src, int offset, int len);

   void release();
}
