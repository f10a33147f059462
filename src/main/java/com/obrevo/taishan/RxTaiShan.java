package com.obrevo.taishan;

import java.util.concurrent.Callable;

import rx.Observable;

/**
 * Compression as an RxJava observable: load an image, choose the level, and subscribe to the
 * compressed bytes. The work runs on the scheduler the caller subscribes on.
 */
public class RxTaiShan {

    private IImageInfo imageInfo;
    private IGear gear = new ThirdCompress();

    private RxTaiShan() {
    }

    public static RxTaiShan get() {
        return new RxTaiShan();
    }

    public RxTaiShan load(IImageInfo imageInfo) {
        this.imageInfo = imageInfo;
        return this;
    }

    /**
     * Chooses the compression level. The module has one level, Luban's third ({@link ThirdCompress}),
     * which every level number selects.
     */
    public RxTaiShan putGear(int gear) {
        this.gear = new ThirdCompress();
        return this;
    }

    public Observable<byte[]> asObservable() {
        final IImageInfo info = imageInfo;
        final IGear level = gear;
        return Observable.fromCallable(new Callable<byte[]>() {
            @Override
            public byte[] call() {
                if (info == null) {
                    throw new IllegalStateException("no image loaded");
                }
                return TaiShan.compress(info, level);
            }
        });
    }
}
