#!/usr/bin/env bash
# Unpacks the AAR and apklib dependencies that copy-dependencies left in target/libs:
# each AAR into target/aar/<name> (its res/ feeds aapt), its classes.jar and libs/*.jar into
# target/classes (target/test-classes for the test AARs), the apklib into target/apklib/<name>.
set -e
target=$1
unpack() { # archive, destination folder
    rm -rf "$2" && mkdir -p "$2" && (cd "$2" && jar xf "$1")
}
for kind in main test; do
    classes=$target/classes
    [ $kind = test ] && classes=$target/test-classes
    mkdir -p "$classes"
    for aar in "$target"/libs/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/aar/$(basename "$aar" .aar)
        unpack "$aar" "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$classes" && jar xf "$jar")
        done
    done
done
for apklib in "$target"/libs/main/*.apklib; do
    [ -e "$apklib" ] && unpack "$apklib" "$target/apklib/$(basename "$apklib" .apklib)"
done
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"
exit 0
