#!/usr/bin/env bash
# Unpacks each AAR's classes into target/classes, compiles the app's resources over the AARs' with
# Debian's aapt (R sources in target/r, the resources apk in target/resources.ap_) and writes the
# test config from which Robolectric reads them.
set -euo pipefail
cd "$(dirname "$0")"
main=$(cd ../src/main && pwd)
out=$PWD/target
rm -rf "$out/aar" "$out/r"
mkdir -p "$out/aar" "$out/r" "$out/classes/com/android/tools"
res=(-S "$main/res")
packages=com.brand.flavor.app
for aar in "$out"/aars/*.aar; do
  dir=$out/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes"
  done
  packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  [ -d "$dir/res" ] || continue
  # aapt v1 reads neither <id name="x"/>, nor android: attributes given a format again, nor forward @id/ references
  find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -e 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' \
    -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
    -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' {} +
  find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
  res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$main/assets" \
  -J "$out/r" --extra-packages "$packages" -F "$out/resources.ap_"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$main/AndroidManifest.xml
android_merged_resources=$main/res
android_merged_assets=$main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=com.recognize.camera.app
PROPS
